#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that the pom copied, puts their
# classes on the class paths, and compiles the app's resources, with each AAR's, by Debian's aapt
# into the R classes and the resource package that Robolectric loads.
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
res=$target/aar-res
rm -rf "$res" "$target/generated-sources/r" "$target/aar"
mkdir -p "$res" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for file in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    dir=$target/aar/$(basename "$(dirname "$file")")/$(basename "$file" .aar)
    mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
done
for jar in "$target"/aar/test-aars/*/classes.jar; do
    unzip -qo "$jar" -x 'META-INF/*' -d "$target/test-classes"
done

sources=(-S src/main/res)
packages=()
for aar in "$target"/aar/aars/*/; do
    name=$(basename "$aar")
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    [ -d "$aar/res" ] || continue
    # aapt v1 reads none of these three forms: rewrite them in a copy of the AAR's resources.
    cp -r "$aar/res" "$res/$name"
    find "$res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    sources+=(-S "$res/$name")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${sources[@]}" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

# The R classes go straight to the class path: the pom's compile leaves out the committed copies of
# R by name, which would leave out these too.
javac --release 17 -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
