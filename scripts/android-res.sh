#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
# Input: target/aar/main/*.aar and target/aar/test/*.aar, copied there by maven-dependency-plugin.
# Unpacks the AARs' classes into the class directories and runs Debian's aapt to make R and target/resources.ap_.
set -euo pipefail
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] \
  || { echo "need Debian packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

unpack() { # $1 dir holding *.aar, $2 class output dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d="${aar%.aar}"
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      touch "$d/.done"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

res=(-S src/main/res)
if [ -d src/main/assets ]; then res+=(-A src/main/assets); fi
pkgs=()
for d in "$T"/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
echo "aapt: ${#pkgs[@]} AAR res dirs, --extra-packages $extra"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
# aapt also writes Manifest.java for custom <permission>s; the project keeps its own
find "$T/generated-sources/r" -name Manifest.java -delete
