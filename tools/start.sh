#!/usr/bin/env bash
# Starts the app under Robolectric with the API stand-in (host.PhoneHost); steps from the file $1 or standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
if [ $# -gt 0 ]; then steps=$(realpath "$1"); else steps=$PWD/target/steps.txt; cat > "$steps"; fi
exec mvn -B -q test -Dtest=host.PhoneHost -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false -Dsteps="$steps"
