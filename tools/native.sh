#!/usr/bin/env bash
# Builds the stand-in for the app's native library (stubs/libmyai) for this machine's JVM, into
# $TARGET/native (on java.library.path in the tests).
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$TARGET/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$TARGET/native/libmyai.so" "$BASEDIR/stubs/libmyai/myai.c"
