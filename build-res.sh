#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar-*
# (their classes into target/classes, test-only ones into target/test-classes), then runs aapt
# over the app's res and theirs to make R.java and target/resources.apk, and writes the
# test_config.properties that Robolectric reads them from.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r
res=()
packages=()
for scope in compile test; do
  out=target/classes
  [ "$scope" = test ] && out=target/test-classes
  [ -d "target/aar-$scope" ] || continue
  for aar in $(cd "target/aar-$scope" && find . -name '*.aar' | sort); do
    # the test scope holds the compile-scope AARs too: those are done already
    [ "$scope" = test ] && [ -f "target/aar-compile/$aar" ] && continue
    dir="target/aar/$(echo "$aar" | tr '/' '_')"
    unzip -qo "target/aar-$scope/$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$scope" = compile ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
  -J target/generated-sources/r -F target/resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$base/target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.obnolio.winmoneyluckywheel
EOF
