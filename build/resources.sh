#!/bin/bash
# Run by Maven in generate-sources. Unpacks the AARs that copy-dependencies put in target/aars,
# unzips their classes into target/classes (so javac and Robolectric see them) and links the app's
# and the libraries' resources with Debian's aapt into target/resources.ap_ and the libraries' R
# classes. The app's own R.java stays as written: a first pass lists the resources, and a generated
# public.xml pins each of them to the id that R.java gives it (attrs aside: aapt numbers them first).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/co/in/zalrivik/FandD/R.java
rm -rf $T/pass1 $T/public $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/pass1 $T/public/values $T/generated-sources/r
res=() pkgs=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
link() { aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "$@" -S src/main/res "${res[@]}" -I $FW; }
link -J $T/pass1
# Every resource that both pass 1 and R.java hold keeps R.java's number.
python3 - "$APP_R" $T/pass1/co/in/zalrivik/FandD/R.java > $T/public/values/public.xml <<'PY'
import re, sys
def table(path):
    out, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: kind = m.group(1); continue
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind not in ('attr', 'styleable'): out[(kind, m.group(1))] = int(m.group(2), 0)
    return out
mine, found = table(sys.argv[1]), table(sys.argv[2])
print('<resources>')
for (kind, name), num in sorted(mine.items()):
    if (kind, name) in found:
        res = name.replace('_', '.') if kind == 'style' else name
        if kind == 'id': print('  <item type="id" name="%s"/>' % name)
        print('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, res, num))
print('</resources>')
PY
IFS=:; extra="${pkgs[*]}"; unset IFS
link -S $T/public --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
rm -f $T/generated-sources/r/co/in/zalrivik/FandD/R.java
