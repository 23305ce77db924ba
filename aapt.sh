#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar (their classes into target/classes), compiles the app's and the libraries' resources
# with Debian's aapt into R sources and target/resources.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
out=$PWD/target
rm -rf "$out/aar-res"
mkdir -p "$out/aar-res" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
libs=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir=$out/aar-res/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out/classes" && jar xf "$jar" && rm -rf META-INF)
    done
    [ -d "$dir/res" ] && libs+=(-S "$dir/res")
    [ -f "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.example.leddigitalclock
EOF
