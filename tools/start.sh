#!/usr/bin/env bash
# Starts the app under Robolectric with the API stand-in (host.PhoneHost); steps from the file named or standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
# Settings of the start (-Dname=value, see README) may come before or after the file.
settings=(); file=
for a in "$@"; do case $a in -D*) settings+=("$a") ;; *) file=$a ;; esac; done
if [ -n "$file" ]; then steps=$(realpath "$file"); else steps=$PWD/target/steps.txt; cat > "$steps"; fi
exec mvn -B -q test -Dtest=host.PhoneHost -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false -Dsteps="$steps" "${settings[@]}"
