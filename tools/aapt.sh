#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes), and compiles res/ with Debian's aapt into
# target/resources.ap_ and the R classes. The ids stay those of src/main/java/com/torvelio/R.java:
# public.xml and ids.xml are generated from it into a copy of res/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
cp -r src/main/res "$T/res"

python3 - "$T/res" <<'PY'
import re, sys, glob
res = sys.argv[1]
src = open('src/main/java/com/torvelio/R.java').read()
names = set()
for f in glob.glob(res + '/values*/*.xml'):
    for t, n in re.findall(r'<(\w+)[^>]*\bname="([^"]+)"', open(f).read()):
        names.add((t, n.replace('.', '_')))
def exists(t, n):
    if t == 'id':
        return True
    if t in ('color', 'dimen', 'string', 'style'):
        return (t, n) in names
    return bool(glob.glob(f'{res}/{t}*/{n}.*'))
out, ids = [], []
for m in re.finditer(r'static final class (\w+) \{(.*?)\n    \}', src, re.S):
    t = m.group(1)
    for n, v in re.findall(r'int (\w+) = (\d+);', m.group(2)):
        if t == 'id':
            ids.append(f'  <item type="id" name="{n}"/>')
        if exists(t, n):
            rn = n.replace('_', '.') if t == 'style' else n
            out.append(f'  <public type="{t}" name="{rn}" id="{hex(int(v))}"/>')
open(res + '/values/public.xml', 'w').write('<resources>\n' + '\n'.join(out) + '\n</resources>\n')
open(res + '/values/ids.xml', 'w').write('<resources>\n' + '\n'.join(ids) + '\n</resources>\n')
PY

args=() pkgs=()
for a in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "../aar-x/$(basename "$d")/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res") &&
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S "$T/res" "${args[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# The given R.java files stay the R of their packages.
rm -f "$T/generated-sources/r/com/torvelio/R.java" \
  "$T/generated-sources/r/androidx/lifecycle/extensions/R.java" \
  "$T/generated-sources/r/androidx/lifecycle/viewmodel/savedstate/R.java"
