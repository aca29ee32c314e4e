#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes into target/classes
# (Maven puts no AAR on a class path), then makes R.java and the resource package with
# Debian's aapt from src/main/res and the AARs' resources, and tells Robolectric where they are.
# $1 is the build folder (default target); OUT may name another folder for R and the package,
# for a resource check beside a running build.
set -euo pipefail
cd "$(dirname "$0")/.."
build=${1:-target}
out=${OUT:-$build}
aars=$build/aars
mkdir -p "$build/classes"
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$build/classes" 
done
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # aapt 1 wants <item type="id" name="x"/> where newer AARs write <id name="x"/>
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g; s|<id name=\("[^"]*"\) />|<item type="id" name=\1/>|g' {} +
  args+=(-S "$d/res")
done
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/res.apk"
printf 'android_resource_apk=%s\nandroid_custom_package=com.allefen.QDay\n' "$(realpath "$out/res.apk")" \
  > "$out/classes/com/android/tools/test_config.properties"
