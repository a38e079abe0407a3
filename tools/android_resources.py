#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (argument: the target folder).

Unpacks the AARs that maven-dependency-plugin copied to target/aar-main and target/aar-test, puts
their classes on the main or test class path, compiles the app's and the AARs' resources with
Debian's aapt into target/resources.ap_ (with the libraries' R classes), and points Robolectric at
that file through com/android/tools/test_config.properties.
"""
import pathlib, re, shutil, subprocess, sys, xml.etree.ElementTree as ET, zipfile

target = pathlib.Path(sys.argv[1]).resolve()
base = target.parent
classes, test_classes = target / "classes", target / "test-classes"
gen = target / "generated-sources" / "aapt"

# Stale app classes in target/classes confuse kotlinc, so the app's own package starts clean.
shutil.rmtree(classes / "be" / "kdg" / "albumreview", ignore_errors=True)


def unpack(aar, into):
    home = target / "aar" / aar.stem
    if not home.exists():
        with zipfile.ZipFile(aar) as z:
            z.extractall(home)
        for f in home.glob("res/values*/*.xml"):
            text = f.read_text(encoding="utf-8")
            fixed = re.sub(r"<id name=", '<item type="id" name=', text)
            fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", fixed)
            if fixed != text:
                f.write_text(fixed, encoding="utf-8")
        for jar in [home / "classes.jar", *sorted(home.glob("libs/*.jar"))]:
            if jar.exists():
                with zipfile.ZipFile(jar) as z:
                    z.extractall(into)
    return home


main_aars = sorted((target / "aar-main").glob("*.aar"))
main_names = {a.name for a in main_aars}
homes = [unpack(a, classes) for a in main_aars]
for aar in sorted((target / "aar-test").glob("*.aar")):
    if aar.name not in main_names:
        unpack(aar, test_classes)

packages, res_dirs = [], []
for home in homes:
    r_txt = home / "R.txt"
    if r_txt.exists() and r_txt.stat().st_size > 0:
        packages.append(ET.parse(home / "AndroidManifest.xml").getroot().get("package"))
    if (home / "res").is_dir():
        res_dirs += ["-S", str(home / "res")]

shutil.rmtree(gen, ignore_errors=True)
gen.mkdir(parents=True)
subprocess.run(
    ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
     "-M", str(base / "src/main/AndroidManifest.xml"),
     "-I", "/usr/share/android-framework-res/framework-res.apk",
     "-S", str(base / "src/main/res"), *res_dirs,
     "-J", str(gen), "--extra-packages", ":".join(sorted(set(packages))),
     "-F", str(target / "resources.ap_")],
    check=True)

# The committed R.java is the app's R; aapt's copy of it would clash.
(gen / "be" / "kdg" / "albumreview" / "R.java").unlink()
# framework-res is API 29 and has no android:lStar, which androidx.core's code still names.
core_r = gen / "androidx" / "core" / "R.java"
text = core_r.read_text(encoding="utf-8")
text = re.sub(r"(public static int ColorStateListItem_lStar\s*=\s*(\d+);)",
              r"\1 public static int ColorStateListItem_android_lStar = \2;", text)
core_r.write_text(text, encoding="utf-8")

config = test_classes / "com" / "android" / "tools" / "test_config.properties"
config.parent.mkdir(parents=True, exist_ok=True)
config.write_text(f"android_resource_apk={target / 'resources.ap_'}\n", encoding="utf-8")
