#!/usr/bin/env bash
# Run by Maven (phase generate-sources) in the project folder, after the dependency plugin
# listed the AAR files in target/aars-main.txt and target/aars-test.txt. It
#  1. installs aapt, framework-res.apk and unzip with apt-get if one is missing,
#  2. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only
#     AARs: target/test-classes), so that javac and surefire see them,
#  3. runs aapt 1 once over src/main/res + every AAR's res/: the app's R.java and the
#     resource apk target/resources.ap_ that Robolectric loads,
#  4. writes an R class for each AAR package with the names of the AAR's R.txt and
#     the ids aapt gave them (AAR classes.jar files carry no R classes),
#  5. writes com/android/tools/test_config.properties, which Robolectric reads.
# It does nothing while no input is newer than its last run.
set -euo pipefail
T=target
GEN=$T/generated-sources/r
STAMP=$T/classes/.android-prep
CONF=$T/test-classes/com/android/tools/test_config.properties

if [ -f $STAMP ] && grep -qsF "=$PWD/src/" $CONF && [ -z "$(find pom.xml "$0" src/main/AndroidManifest.xml src/main/res \
     $(ls -d src/main/assets 2>/dev/null) $T/aars-main.txt $T/aars-test.txt -newer $STAMP | head -1)" ]; then
  echo "[android-prep] up to date"; exit 0
fi

fw() { dpkg -L android-framework-res 2>/dev/null | grep '/framework-res\.apk$' | head -1; }
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ -z "$(fw)" ]; then
  echo "[android-prep] installing aapt android-framework-res unzip with apt-get"
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# start from scratch: no classes of an AAR version that is no longer a dependency
rm -rf $T/aar $T/aapt $GEN $T/classes $T/test-classes
mkdir -p $T/aar $T/aapt/lib $T/classes $(dirname $CONF) $GEN
RES=(-S src/main/res)
n=0
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $(tr ':' ' ' < $T/aars-$scope.txt); do
    d=$T/aar/$((++n))-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d $out; fi
    done
    if [ -d "$d/res" ]; then
      RES+=(-S "$d/res")
      # AAR res was merged by aapt2; rewrite what aapt 1 rejects: <id name=x/> tags and
      # format= on an android: attr inside a declare-styleable
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      # aapt 1 wants an @id declared before a layout uses it: declare the AAR's ids up front
      mkdir -p "$d/res/values"
      { echo '<resources>'; awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' "$d/R.txt"; echo '</resources>'
      } > "$d/res/values/aapt1-ids.xml"
    fi
    if [ -s "$d/R.txt" ]; then cat "$d/R.txt" >> "$T/aapt/lib/$(pkg_of "$d/AndroidManifest.xml")"; fi
  done
done

ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$(fw)" -J $GEN -F $T/resources.ap_ --output-text-symbols $T/aapt

# One R class per AAR package: the names in its R.txt, the values in aapt's R.txt.
awk -v gen=$GEN '
  function flush(  dir, f, i) {
    if (pkg == "") return
    dir = gen "/" pkg; gsub(/\./, "/", dir); system("mkdir -p " dir); f = dir "/R.java"
    printf "package %s;\n\npublic final class R {\n", pkg > f
    for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]] > f
    print "}" > f; close(f)
  }
  FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
  FNR == 1 { flush(); pkg = FILENAME; sub(/.*\//, "", pkg); n = 0; split("", seen); split("", body) }
  { k = $2 " " $3 }
  k in seen { next }
  !(k in val) { seen[k]; missing[pkg]++; eg[pkg] = k; next }   # names from older versions of its deps
  { seen[k]; if (!($2 in body)) { order[++n] = $2; body[$2] = "" }
    body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
  END { flush(); for (p in missing) printf "[android-prep] %s: %d R.txt names not in the final resources (e.g. %s), left out\n", p, missing[p], eg[p] }
' $T/aapt/R.txt $T/aapt/lib/*

cat > $CONF <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
EOF
touch $STAMP
echo "[android-prep] resources.ap_ and R classes for $(pkg_of src/main/AndroidManifest.xml) + $(ls $T/aapt/lib | wc -l) AAR packages"
