#!/usr/bin/env bash
# Until every file compiles, only the paths listed in build-sources.txt are built: this links them
# (files, or every .kt/.java under a folder) into $TARGET/included-src, the one source root that
# kotlinc and javac read. A path is relative to the repo root, under src/main/java/ or stubs/<name>/;
# a path after "!" is left out.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
out="$TARGET/included-src"; rm -rf "$out"; mkdir -p "$out"
n=0
excluded=$(sed -n 's/^!\([^#[:space:]]*\).*/\1/p' "$BASEDIR/build-sources.txt")
while IFS= read -r line || [ -n "$line" ]; do
  p="${line%%#*}"; p="${p%"${p##*[![:space:]]}"}"; [ -n "$p" ] || continue
  case "$p" in !*) continue ;; esac
  case "$p" in
    src/main/java|src/main/java/*) root=src/main/java ;;
    stubs/*) root=$(echo "$p" | cut -d/ -f1-2) ;;
    *) echo "sources.sh: $p is not under src/main/java or stubs/<name>" >&2; exit 1 ;;
  esac
  [ -e "$BASEDIR/$p" ] || { echo "sources.sh: $p does not exist" >&2; exit 1; }
  while IFS= read -r f; do
    for x in $excluded; do case "$f" in "$BASEDIR/$x"|"$BASEDIR/$x"/*) continue 2 ;; esac; done
    rel="${f#"$BASEDIR/$root/"}"
    mkdir -p "$out/$(dirname "$rel")"
    ln -sf "$f" "$out/$rel"; n=$((n+1))
  done < <(find "$BASEDIR/$p" -type f \( -name '*.kt' -o -name '*.java' \))
done < "$BASEDIR/build-sources.txt"
echo "sources.sh: $n source files in the build"
