#!/usr/bin/env python3
"""Build step (generate-sources): Maven puts no AAR on a class path and aapt must see every AAR's res/.

Unpacks each AAR that target/aar-classpath.txt lists, puts its classes.jar and libs/*.jar into
target/classes (test-only AARs into target/test-classes) (rewriting the old support-library names that SmartRefreshLayout 2 is compiled against
to their androidx names, as Gradle's Jetifier does), runs aapt over src/main/res and the AARs' res, writes R.java for the app's packages
and for each library package, and writes Robolectric's test_config.properties.
Usage: prepare_resources.py <project dir> <framework-res.apk>
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

# Packages the app's own code imports R from: they get every symbol, as the app package does.
APP_PACKAGES = [
    'www.patient.jykj_zxyl',
    'www.patient.jykj_zxyl.base',
    'www.patient.jykj_zxyl.user',
    'com.hyphenate.easeui',
    'com.quarevel.base',
    'com.tencent.qcloud.tuikit.tuicallkit',
    'com.umeng.message',  # R of later Umeng push versions; the app reads ids through it
]

base = os.path.abspath(sys.argv[1])
framework = sys.argv[2]
target = os.path.join(base, 'target')
aar_dir = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
r_dir = os.path.join(target, 'generated-sources', 'r')
os.makedirs(classes, exist_ok=True)


# Jetifier's mapping for the support-library classes that the served AARs still name (only
# SmartRefreshLayout 2.0.5's refresh-* AARs do; androidx core's own android/support/v4 AIDL classes stay).
JETIFIER = {
    'android/support/annotation/ColorInt': 'androidx/annotation/ColorInt',
    'android/support/annotation/ColorRes': 'androidx/annotation/ColorRes',
    'android/support/annotation/DrawableRes': 'androidx/annotation/DrawableRes',
    'android/support/annotation/FloatRange': 'androidx/annotation/FloatRange',
    'android/support/annotation/IdRes': 'androidx/annotation/IdRes',
    'android/support/annotation/NonNull': 'androidx/annotation/NonNull',
    'android/support/annotation/Nullable': 'androidx/annotation/Nullable',
    'android/support/annotation/RestrictTo': 'androidx/annotation/RestrictTo',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
_JET_NAMES = {}
for _old, _new in JETIFIER.items():
    _JET_NAMES[_old.encode()] = _new.encode()
    _JET_NAMES[_old.replace('/', '.').encode()] = _new.replace('/', '.').encode()
# A whole class name only: the next character may start an inner class ($) or end a descriptor.
_JET_RE = re.compile(b'(' + b'|'.join(re.escape(k) for k in sorted(_JET_NAMES, key=len, reverse=True))
                     + b')(?![A-Za-z0-9_])')
_CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
             19: 2, 20: 2}


def jetify(data):
    """Rewrites the class names of JETIFIER in a class file's constant pool (its Utf8 entries).

    Returns the new bytes, or None when the class names none of them."""
    if b'android/support/' not in data and b'android.support.' not in data:
        return None
    count = struct.unpack('>H', data[8:10])[0]
    out = [data[:10]]
    pos, index, changed = 10, 1, False
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            new = _JET_RE.sub(lambda m: _JET_NAMES[m.group(1)], text)
            changed |= new != text
            out.append(bytes([1]) + struct.pack('>H', len(new)) + new)
            pos += 3 + length
        else:
            size = _CP_SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


def fix_values(path):
    """aapt1 rejects three aapt2-only forms that newer AARs carry; rewrite them in the unpacked copy."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
        return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def fix_refs(path):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = text.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def unpack(aar, classes=classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    stamp = os.path.join(out, '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        res = os.path.join(out, 'res')
        for root, _, files in os.walk(res):
            for fn in files:
                if not fn.endswith('.xml'):
                    continue
                p = os.path.join(root, fn)
                if os.path.basename(root).startswith('values'):
                    fix_values(p)
                else:
                    fix_refs(p)
        open(stamp, 'w').close()
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.startswith('META-INF/') and not member.startswith('META-INF/services/'):
                        continue
                    if member.endswith('/'):
                        continue
                    dest = os.path.join(classes, member)
                    data = z.read(member)
                    jetified = jetify(data) if member.endswith('.class') else None
                    if jetified is not None or not os.path.exists(dest):
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, 'wb') as dst:
                            dst.write(jetified if jetified is not None else data)
    package = None
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        package = m.group(1) if m else None
    return out, package


def parse_symbols(path):
    rows = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                rows.append(tuple(parts))
    return rows


def write_r(package, rows):
    groups = {}
    for kind, typ, name, value in rows:
        groups.setdefault(typ, []).append((kind, name, value))
    lines = ['/* Written by tools/prepare_resources.py from aapt\'s R.txt. */',
             'package %s;' % package, '', 'public final class R {']
    for typ in sorted(groups):
        lines.append('  public static final class %s {' % typ)
        for kind, name, value in groups[typ]:
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(r_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    listing = os.path.join(target, 'aar-classpath.txt')
    aars = [p for p in open(listing).read().strip().split(os.pathsep) if p] if os.path.exists(listing) else []
    unpacked = [unpack(a) for a in aars]
    # The test-only AARs (androidx.test monitor and core, which Robolectric needs) go on the test class path.
    listing = os.path.join(target, 'aar-test-classpath.txt')
    if os.path.exists(listing):
        for a in open(listing).read().strip().split(os.pathsep):
            if a and a not in aars:
                unpack(a, os.path.join(target, 'test-classes'))
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', framework, '-S', os.path.join(base, 'src', 'main', 'res')]
    for out, _ in unpacked:
        if os.path.isdir(os.path.join(out, 'res')):
            cmd += ['-S', os.path.join(out, 'res')]
    assets = os.path.join(base, 'src', 'main', 'assets')
    for folder in [assets] + [os.path.join(out, 'assets') for out, _ in unpacked]:
        if os.path.isdir(folder):
            cmd += ['-A', folder]
    gen = os.path.join(target, 'aapt-gen')
    os.makedirs(gen, exist_ok=True)
    cmd += ['-J', gen, '--output-text-symbols', target, '-F', os.path.join(target, 'app.ap_')]
    subprocess.run(cmd, check=True)
    symbols = parse_symbols(os.path.join(target, 'R.txt'))
    shutil.rmtree(r_dir, ignore_errors=True)
    for package in APP_PACKAGES:
        write_r(package, symbols)
    values = {(typ, name): (kind, value) for kind, typ, name, value in symbols}
    done = set(APP_PACKAGES)
    for out, package in unpacked:
        if not package or package in done:
            continue
        done.add(package)
        own = os.path.join(out, 'R.txt')
        rows = []
        if os.path.exists(own):
            for kind, typ, name, _ in parse_symbols(own):
                if (typ, name) in values:
                    rows.append((kind, typ, name, values[(typ, name)][1]))
        write_r(package, rows)
    config = os.path.join(target, 'generated-test-resources', 'config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'app.ap_'))
        f.write('android_custom_package=www.patient.jykj_zxyl\n')


main()
