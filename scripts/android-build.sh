#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied into target/aars on the class path and builds
# the app's resources with Debian's aapt2: target/resources.ap_ and R in target/generated-sources/r.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar folder, classes folder[, folder whose AARs are skipped]
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ -n "${3:-}" ] && [ -e "$3/$(basename "$aar")" ] && continue
    tmp=$(mktemp -d)
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    rm -rf "$tmp"
  done
  rm -rf "$2/META-INF"
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes" "$target/aars/main"

res=$target/res-build
rm -rf "$res" && mkdir -p "$res/flat" "$res/aar" "$target/generated-sources/r"
links=() packages=()
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$res/aar/$name" 2>/dev/null || true
  pkg=$(grep -o 'package="[^"]*"' "$res/aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$res/aar/$name/res" ]; then
    aapt2 compile --dir "$res/aar/$name/res" -o "$res/flat/$name.zip"
    links+=(-R "$res/flat/$name.zip")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$res/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" -R "$res/flat/app.zip" --java "$target/generated-sources/r" \
  --extra-packages "$extra" --no-version-vectors -o "$target/resources.ap_"
