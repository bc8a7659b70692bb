#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies.
#  1. unpacks every AAR of the build (target/aar-files/{main,test}/*.aar) to target/aar/<groupId.artifactId>/
#     and its classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test-only AARs),
#  2. compiles src/main/res + each AAR's res/ with Debian's aapt2 and links them with src/main/AndroidManifest.xml
#     against Debian's framework-res.apk -> target/android/resources.ap_ + R.java (app + every AAR package),
# Needs: apt-get install aapt android-framework-res (unzip is used when present).
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?builddir}
FW=/usr/share/android-framework-res/framework-res.apk
AAPT2=$(command -v aapt2 || true)
if [[ -z "$AAPT2" || ! -f "$FW" ]]; then
  echo "ERROR: need Debian's aapt2 and $FW: apt-get install aapt android-framework-res" >&2; exit 1
fi

# ---- 1. AARs -------------------------------------------------------------------------------
rm -rf "$OUT/aar"; mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes"
touch "$OUT/aar/.list-main" "$OUT/aar/.list-test"
extract() {       # $1 = zip file (absolute), $2 = destination dir; unzip if present, else the JDK's jar
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}
unpack_aars() {   # $1 = dir of .aar files, $2 = where their classes go
  local f n d j
  for f in "$1"/*.aar; do
    [[ -e "$f" ]] || continue
    n=$(basename "$f" .aar); d="$OUT/aar/$n"; mkdir -p "$d"
    extract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [[ -f "$j" ]]; then extract "$j" "$2"; fi
    done
    echo "$d" >> "$OUT/aar/.list-$(basename "$1")"
  done
}
unpack_aars "$OUT/aar-files/main" "$OUT/classes"
unpack_aars "$OUT/aar-files/test" "$OUT/test-classes"

# ---- 2. resources --------------------------------------------------------------------------
A="$OUT/android"; GEN="$OUT/generated-sources/r"
rm -rf "$A" "$GEN"; mkdir -p "$A/flat" "$GEN"
# Debian's framework-res.apk is API 29; AndroidX core >= 1.7 refers to android:attr/lStar (API 31).
# A 1-attribute add-on framework package supplies it under its real public id (android.R.attr.lStar).
"$AAPT2" compile --dir "$BASE/build/framework-extra/res" -o "$A/framework-extra.zip"
"$AAPT2" link -x --manifest "$BASE/build/framework-extra/AndroidManifest.xml" \
  -o "$A/framework-extra.apk" "$A/framework-extra.zip"

overlays=(); pkgs=()
while read -r d; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [[ -d "$d/res" && -n "$(ls -A "$d/res")" ]]; then
    "$AAPT2" compile --dir "$d/res" -o "$A/flat/$(basename "$d").zip"
    overlays+=(-R "$A/flat/$(basename "$d").zip")
  fi
done < "$OUT/aar/.list-main"
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$A/flat/app.zip"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# All inputs as overlays (later wins): libraries first, the app last, so the app overrides them.
"$AAPT2" link -o "$A/resources.ap_" \
  -I "$FW" -I "$A/framework-extra.apk" \
  --manifest "$BASE/src/main/AndroidManifest.xml" \
  $([[ -d "$BASE/src/main/assets" ]] && echo -A "$BASE/src/main/assets") \
  --java "$GEN" --extra-packages "$extra" \
  --auto-add-overlay "${overlays[@]}" -R "$A/flat/app.zip"

echo "android-prebuild: $(wc -l < "$OUT/aar/.list-main") main AARs, R for $(echo "$extra" | tr : '\n' | wc -l) library packages, resources.ap_ $(stat -c %s "$A/resources.ap_") bytes"
