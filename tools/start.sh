#!/usr/bin/env bash
# Starts the app under Robolectric with the API stand-in (host.PhoneHost); steps from the file $1 or standard input,
# then any -Dname=value settings (README: the device stand-in's).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
if [ $# -gt 0 ] && [ "${1#-D}" = "$1" ]; then steps=$(realpath "$1"); shift; else steps=$PWD/target/steps.txt; cat > "$steps"; fi
exec mvn -B -q test -Dtest=host.PhoneHost -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false -Dsteps="$steps" "$@"
