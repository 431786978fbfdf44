#!/bin/bash
# Android side of the build, run by Maven in the initialize phase:
#  - unpacks the AARs that copy-dependencies put in target/aar/{main,test} onto the class paths,
#  - copies src/main/java less build/excluded-sources.txt to target/java-src (both compilers read it),
#  - makes R (and ButterKnife's R2) with aapt and the resource apk Robolectric reads.
# Arguments: versionCode versionName minSdk targetSdk
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = aar folder, $2 = classes folder
    mkdir -p "$2" "$T/aar-x"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        local dir="$T/aar-x/$(basename "$aar" .aar)"
        if [ ! -e "$dir/.done" ]; then
            rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$2" || [ $? = 11 ]; fi
            done
            touch "$dir/.done"
        fi
    done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

# sources in the build
rm -rf "$T/java-src" && cp -a src/main/java "$T/java-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/excluded-sources.txt | (cd "$T/java-src" && xargs -r rm -f)

# resources: R for the app, its four modules and every AAR that has resources
resdirs=() packages=(com.galbenex.business com.galbenex.bank com.galbenex.login com.galbenex.opensource)
for aar in "$T"/aar/main/*.aar; do
    dir="$T/aar-x/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
gen="$T/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${resdirs[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --version-code "$1" --version-name "$2" --min-sdk-version "$3" --target-sdk-version "$4" \
    -J "$gen" -F "$T/resources.ap_"
for module in bank business; do
    sed 's/public final class R {/public final class R2 {/' "$gen/com/galbenex/$module/R.java" > "$gen/com/galbenex/$module/R2.java"
done

# Robolectric reads the compiled resources and manifest through this file
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galbenex.loan
PROPS
