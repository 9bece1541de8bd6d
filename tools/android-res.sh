#!/usr/bin/env bash
# Android build steps Maven lacks, run by maven-antrun-plugin at generate-sources.
# usage: android-res.sh <project basedir> <build dir>
#  1. unpack each AAR that `dependency:list` wrote to <build>/aar-list.txt into <build>/aar/G/A/V
#     (classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml, R.txt)
#  2. extract their classes into <build>/classes, so kotlinc, javac and Surefire see them
#  3. aapt (Debian's, API 29 framework-res) links src/main/res + every AAR's res/ into
#     <build>/android/resources.ap_; src/main/res/values/public.xml pins the app's ids
#  4. write R.java for each library package (symbols from its R.txt, ids from the apk's R.txt)
#     into <build>/generated-sources/aar-r; the app's own R.java is committed
#  5. write <build>/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=$1
target=$2
main=$base/src/main
list=$target/aar-list.txt
aar=$target/aar
classes=$target/classes
gen=$target/generated-sources/aar-r
out=$target/android
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in "$AAPT" unzip awk; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }


# AAR resources are written for aapt2; rewrite what Debian's aapt (v1) rejects
aapt2_to_aapt1() {
  local res=$1 vals
  # the linker knows framework resources up to API 29 only: drop the -v30 and newer variants
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  # aapt2 resolves @id/x against ids declared anywhere; aapt wants them declared first
  find "$res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  mapfile -t vals < <(find "$res" -path '*/values*' -name '*.xml')
  [ ${#vals[@]} -gt 0 ] || return 0
  # <id name="x"/> -> <item type="id" name="x"/>; format="..." on a reference to an android: attr
  sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g
             s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g
             s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g
             s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g
             s#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "${vals[@]}"
  # a styleable naming an android: attr newer than API 29 (android:lStar ...) would stop R.txt;
  # point it at a stub attr "android_NAME" instead: the R field keeps the name the library's
  # code reads (Styleable_android_NAME) and a valid index; the stubs are defined in stub-res
  local unknown name
  unknown=$({ grep -ho '<attr name="android:[A-Za-z0-9_]*"' "${vals[@]}" || true; } | sed 's#.*android:##; s#"##' |
            LC_ALL=C sort -u | LC_ALL=C comm -23 - "$fw_attrs")
  for name in $unknown; do
    sed -i "s#<attr name=\"android:$name\"#<attr name=\"android_$name\"#g" "${vals[@]}"
    echo "$name" >> "$res/../.stub-attrs"
  done
  # <macro name="m">value</macro>: inline every @macro/m, then drop the macros
  if grep -q '<macro ' "${vals[@]}"; then
    local script
    script=$(mktemp)
    grep -h -o '<macro name="[^"]*">[^<]*</macro>' "${vals[@]}" |
      sed -E 's/[&|\\]/\\&/g; s#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1"|\2"|g\ns|@macro/\1<|\2<|g#' > "$script"
    grep -rl '@macro/' "$res" | xargs -r sed -i -f "$script" -f "$script"
    sed -i '/<macro name=/d' "${vals[@]}"
    rm -f "$script"
    if grep -rq '@macro/' "$res"; then echo "android-res.sh: unresolved @macro in $res" >&2; fi
  fi
}

t0=$(date +%s)
declare -A files_by_rel
mkdir -p "$aar" "$gen" "$out"
fw_attrs=$out/framework-attrs.txt
if [ ! -s "$fw_attrs" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' |
    sed 's#.*android:attr/##' | LC_ALL=C sort -u > "$fw_attrs"
fi

# ---- 1 + 2: unpack; the stamp in target/classes says which AARs' classes are already there
# aar-list.txt lines: "   group:artifact:aar:version:scope:/path/in/local/repo.aar"
mapfile -t entries < <(grep -E '^ +[^ :]+:[^ :]+:aar:' "$list" | sed 's/^ *//' | LC_ALL=C sort)
aars=()
for e in "${entries[@]}"; do
  IFS=: read -r g a _ v _ f <<< "$e"
  aars+=("${g//.//}/$a/$v")
  files_by_rel["${g//.//}/$a/$v"]=$f
done
stamp=$classes/META-INF/aar-classes.list
if [ -f "$stamp" ] && [ -n "$(LC_ALL=C comm -23 <(LC_ALL=C sort "$stamp") <(printf '%s\n' "${aars[@]}" | LC_ALL=C sort))" ]; then
  # an AAR left the dependency set (or changed version): its classes must go, so start afresh
  # (kotlinc and javac recompile the whole module on every build anyway)
  echo "android-res.sh: AAR set changed, clearing $classes"
  rm -rf "$classes"
fi
mkdir -p "$classes/META-INF"
touch "$stamp"
for rel in "${aars[@]}"; do
  f=${files_by_rel[$rel]}
  d=$aar/$rel
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"
    mkdir -p "$d"
    # unzip exits 11 when one of the patterns matches nothing
    unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? -eq 11 ]
    [ -d "$d/res" ] && aapt2_to_aapt1 "$d/res"
    touch "$d/.unpacked"
  fi
  if ! grep -qxF "$rel" "$stamp"; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
    done
    echo "$rel" >> "$stamp"
  fi
done
# ML Kit's TextRecognition.getClient loads the recognizer from its native module, which runs only on a
# device; the stand-in of the same name in stubs/ hands every script to tesseract-ocr. Both land on the
# class path and the served class would win, so it goes, after each unpack (the stamp skips AARs
# already unpacked, so this runs on every build, not only when text-recognition is unpacked).
rm -f "$classes/com/google/mlkit/vision/text/TextRecognition.class"
t1=$(date +%s)

# ---- 3: aapt. The apk is for tests only, so its manifest takes the test-only entries: the
# <application> children of src/test/AndroidManifest.xml (what ui-test-manifest's manifest merging
# gives a Gradle build). Robolectric reads the activities from the apk's binary manifest.
manifest=$main/AndroidManifest.xml
test_manifest=$base/src/test/AndroidManifest.xml
if [ -f "$test_manifest" ]; then
  mkdir -p "$out/test-manifest"
  manifest=$out/test-manifest/AndroidManifest.xml    # aapt wants that file name
  awk -v extra="$test_manifest" '
    BEGIN { while ((getline l < extra) > 0) {
              if (l ~ /^[[:space:]]*<\/application>/) inapp = 0
              if (inapp) body = body l "\n"
              if (l ~ /^[[:space:]]*<application/) inapp = 1 } }
    /^[[:space:]]*<\/application>/ { printf "%s", body }
    { print }' "$main/AndroidManifest.xml" > "$manifest"
fi
# manifest placeholders, as Gradle's manifest merger fills them
app_id=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$main/AndroidManifest.xml" | head -1)
if grep -q '\${applicationId}' "$manifest"; then
  [ "$manifest" != "$main/AndroidManifest.xml" ] || { mkdir -p "$out/test-manifest"; cp "$manifest" "$out/test-manifest/AndroidManifest.xml"; manifest=$out/test-manifest/AndroidManifest.xml; }
  sed -i "s/\${applicationId}/$app_id/g" "$manifest"
fi
mkdir -p "$out/stub-res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  find "$aar" -name .stub-attrs -exec cat {} + | LC_ALL=C sort -u | sed 's#.*#  <attr name="android_&" format="reference|string|color|dimension|boolean|integer|float|fraction"/>#'
  echo '</resources>'
} > "$out/stub-res/values/aapt1_stub_attrs.xml"
resargs=(-S "$main/res" -S "$out/stub-res")
for rel in "${aars[@]}"; do
  d=$aar/$rel
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
  fi
done
rm -rf "$out/assets"
mkdir -p "$out/assets"
rm -rf "$out/r-unused"
mkdir -p "$out/r-unused"   # aapt writes R.txt only beside an R.java; the app's R.java is committed
[ -d "$main/assets" ] && cp -r "$main/assets/." "$out/assets/"
for rel in "${aars[@]}"; do
  d=$aar/$rel
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$out/assets/"
done
"$AAPT" package -f --auto-add-overlay --no-version-vectors \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  "${resargs[@]}" \
  -A "$out/assets" \
  -F "$out/resources.ap_" \
  -J "$out/r-unused" -m \
  --output-text-symbols "$out"
t2=$(date +%s)

# ---- 4: library R.java, one per AAR package that has an R.txt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$main/AndroidManifest.xml" | head -1)
rm -rf "$gen" "$out/r-missing.txt"
mkdir -p "$gen"
touch "$out/r-missing.txt"
for rel in "${aars[@]}"; do
  d=$aar/$rel
  [ -s "$d/R.txt" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  [ -f "$gen/${pkg//.//}/R.java" ] && continue    # two AARs, one package: first one wins
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    # first file: the apk'"'"'s R.txt (all symbols, final ids); second: the library'"'"'s R.txt
    FNR == NR { key = $2 " " $3; if ($1 == "int[]") key = "[] " key;
                v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    { key = $2 " " $3; if ($1 == "int[]") key = "[] " key;
      # not in the apk (e.g. only in a dropped -v31 directory): 0 / {}, so the field exists and a
      # lookup fails with Resources.NotFoundException instead of NoSuchFieldError
      if (!(key in val)) { val[key] = ($1 == "int[]") ? "{ }" : "0"; missing++ }
      type = $2; if (!(type in seen)) { seen[type] = 1; order[++n] = type }
      body[type] = body[type] "    public static " $1 " " $3 " = " val[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}";
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]];
          print "}"
          if (missing) print missing > "/dev/stderr" }' "$out/R.txt" "$d/R.txt" > "$gen/${pkg//.//}/R.java" 2>>"$out/r-missing.txt"
done
t3=$(date +%s)

# ---- 5: Robolectric's build-system properties (what AGP writes for includeAndroidResources).
# Robolectric 4.18.1 reads android_merged_manifest, android_resource_apk and android_custom_package
# (assets come from the apk).
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
{
  echo "android_resource_apk=$out/resources.ap_"
  echo "android_merged_manifest=$manifest"
  echo "android_custom_package=$app_pkg"
} > "$cfg/test_config.properties"
echo "android-res.sh: ${#aars[@]} AARs; unpack $((t1-t0))s, aapt $((t2-t1))s, R.java $((t3-t2))s ($(find "$gen" -name R.java | wc -l) library R classes, $(awk '{n += $1} END {print n + 0}' "$out/r-missing.txt") library symbols not in the apk set to 0)"
