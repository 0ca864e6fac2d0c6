#!/bin/bash
# Called by the Maven build (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# every AAR of the resolved graph to target/aar/main (compile+runtime) and target/aar/test (all scopes).
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into target/classes
#     (main) or target/test-classes (test-only AARs such as androidx.test:monitor, work-testing);
#  2. copies each AAR's res/, makes it digestible for Debian's aapt2 2.19 (filter-res.py), stubs the framework
#     resources newer than Debian's API-29 framework-res.apk (fw-stub.py) and links with aapt2: the app's R,
#     the R of every library package from its R.txt (gen-lib-r.py, same ids), the same R for the maker's own module
#     packages the code imports (--extra-packages: com.aldatra.remoteconfig, com.aldatra.utils), compiled right here into
#     target/classes, plus the resources APK that Robolectric loads;
#  3. writes com/android/tools/test_config.properties (read by Robolectric's default manifest factory);
#  0. first of all, lays out the sources that kotlinc and javac compile: src/main/java and stubs/, less material's
#     R$styleable copy, a minified copy of com.google.android.material.R.styleable that would replace the real one
#     this link generates.
set -euo pipefail
BASE=$1; T=$2; ANDROID_ALL=$3; PARCELIZE_JAR=${4:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
A=$T/android; mkdir -p "$T/classes" "$T/test-classes" "$A"

# 0. sources
SRC=$T/generated-sources/app; rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASE/src/main/java"/. "$SRC"/
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs"/. "$SRC"/
rm -f "$SRC/com/google/android/material/R\$styleable.java"

# 1. unzip each .aar into target/aar/x/<main|test>/<name>/, classes into the class path dirs
for scope in main test; do
  rm -rf "$T/aar/x/$scope"; mkdir -p "$T/aar/x/$scope"
  for a in "$T/aar/$scope"/*.aar; do
    [ -f "$a" ] || continue
    [ "$scope" = test ] && [ -f "$T/aar/main/$(basename "$a")" ] && continue   # keep only test-only AARs
    n=$(basename "$a" .aar); mkdir -p "$T/aar/x/$scope/$n"; unzip -qo "$a" -d "$T/aar/x/$scope/$n"
  done
done
# AGP's enableJetifier for the AARs named in jetify.txt (support library -> AndroidX, classes + XML), with jetifier-processor
if [ -f "$BASE/jetify.txt" ]; then
  JCP="$T/jetify/*"   # jetifier-processor and its dependencies, copied from ~/.m2 by the pom (execution "jetifier")
  while read -r n; do
    [ -n "$n" ] || continue
    for a in "$T/aar/main/$n"*.aar; do
      b=$(basename "$a" .aar); java -cp "$JCP" "$BASE/tools/jetify/Jetify.java" "$a" "$T/aar/$b-jetified.aar" >/dev/null 2>&1 || { echo "jetify failed: $a" >&2; exit 1; }
      rm -rf "$T/aar/x/main/$b"; mkdir -p "$T/aar/x/main/$b"; unzip -qo "$T/aar/$b-jetified.aar" -d "$T/aar/x/main/$b"; echo "jetified $b"
    done
  done < "$BASE/jetify.txt"
fi
unpack_classes() { # $1 = dir of unpacked AARs, $2 = destination
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' 2>&1 | grep -v 'caution: excluded filename not matched' || true
      fi
    done
  done
}
unpack_classes "$T/aar/x/main" "$T/classes"
unpack_classes "$T/aar/x/test" "$T/test-classes"

# 2. resources
rm -rf "$A/res" "$A/flat" "$A/fwstub" "$T/generated-sources/r"; mkdir -p "$A/res" "$A/flat" "$T/generated-sources/r"
for d in "$T"/aar/x/main/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$A/res/$n"; fi
done
python3 "$BASE/tools/filter-res.py" "$A/res"
python3 "$BASE/tools/fw-stub.py" "$A/res" "$FRAMEWORK" "$ANDROID_ALL" "$A/fwstub"
( cd "$A/fwstub" && aapt2 compile --dir res -o stub.zip && aapt2 link -x -o fwstub.apk --manifest AndroidManifest.xml stub.zip )
LIBS=()
for d in "$A"/res/*/; do n=$(basename "$d"); aapt2 compile --dir "$d" -o "$A/flat/$n.zip"; LIBS+=("$A/flat/$n.zip"); done
aapt2 compile --dir "$BASE/src/main/res" -o "$A/flat/app.zip"
# libraries are plain inputs, the app's own res an overlay (-R) that wins over them
# assets: every AAR's assets/ plus the app's src/main/assets (the app wins), as AGP merges them
rm -rf "$A/assets"; mkdir -p "$A/assets"; ASSETS=()
for d in "$T"/aar/x/main/*/assets "$BASE/src/main/assets"; do [ -d "$d" ] && cp -r "$d"/. "$A/assets"/; done
[ -n "$(ls -A "$A/assets")" ] && ASSETS=(-A "$A/assets")
# the manifest: the app's own, with what the libraries' manifests add (providers, services, meta-data) merged in
python3 "$BASE/tools/merge-manifest.py" "$BASE/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml" "$T"/aar/x/main/*/
aapt2 link -o "$A/resources.ap_" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -I "$A/fwstub/fwstub.apk" \
  --manifest "$A/AndroidManifest.xml" \
  --java "$T/generated-sources/r" --extra-packages com.aldatra.remoteconfig:com.aldatra.utils --output-text-symbols "$A/R.txt" \
  --auto-add-overlay "${LIBS[@]}" -R "$A/flat/app.zip"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
python3 "$BASE/tools/gen-lib-r.py" "$A/R.txt" "$T/aar/x/main" "$APP_PKG" "$T/generated-sources/r"
# compile all R classes now, into target/classes (kotlinc, kapt and javac then see them as classes)
find "$T/generated-sources/r" -name R.java > "$A/r-sources.txt"
javac -nowarn -g:none --release 8 -d "$T/classes" @"$A/r-sources.txt" > "$A/javac-r.log" 2>&1 || { cat "$A/javac-r.log" >&2; exit 1; }

# 3. kotlin-parcelize-compiler for the plain (unshaded) kotlin-compiler that kotlin-maven-plugin runs
if [ -n "${PARCELIZE_JAR:-}" ]; then python3 "$BASE/tools/unshade-jar.py" "$PARCELIZE_JAR" "$A/kotlin-parcelize-compiler-unshaded.jar"; fi

# 4. Robolectric
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$T/aar/x/main" | wc -l) main AARs, $(ls "$T/aar/x/test" | wc -l) test-only AARs, ${#LIBS[@]} res folders, $(wc -l < "$A/r-sources.txt") R classes"
