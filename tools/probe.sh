#!/usr/bin/env bash
# The probe: javac over every source (only the copied R tables left out), every error kept, in target/probe-errors.txt.
# One folder's errors: grep -c '^src/main/java/app/api/' target/probe-errors.txt (see README).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
cd "$root"
{ find src/main/java stubs/java -name '*.java' ! -name 'R$*.java' ! -path 'src/main/java/cn/fenberel/library/base/R.java' \
    ! -path 'src/main/java/com/tencent/rtmp/liteavsdk/R.java'; find "$t/generated-sources/r" -name '*.java'; } > "$t/probe-sources.txt"
rm -rf "$t/probe-classes" && mkdir -p "$t/probe-classes"
javac -J-Xmx3g -d "$t/probe-classes" -cp "$t/classes:$(cat "$t/classpath.txt")" -proc:none -nowarn -encoding UTF-8 \
  -source 11 -target 11 -Xmaxerrs 100000 -Xlint:none -XDshould-stop.ifError=FLOW @"$t/probe-sources.txt" > "$t/probe-errors.txt" 2>&1
grep -E '^(src|stubs)/.*\.java:[0-9]+: error' "$t/probe-errors.txt" | cut -d: -f1 | sort | uniq -c | sort -rn > "$t/probe-files.txt"
echo "probe: $(grep -c ': error' "$t/probe-errors.txt") errors in $(wc -l < "$t/probe-files.txt") files; list in target/probe-errors.txt"
exit 0
