#!/usr/bin/env python3
"""Does for the Maven build what Maven cannot do for an Android app; run it before Maven.

1. Android libraries come as AARs, which Maven cannot put on a class path: for every dependency of pom.xml that is
   an AAR, its classes.jar (with libs/*.jar merged in) is installed in the local repository as the jar of the same
   coordinates, and its res/ folder and package are laid out for aapt.
2. The sources that are in the build: src/main/java less the paths listed in out-of-build.txt, synced to build/src.
3. aapt: R.java for the app's R packages and the AARs', and the resource APK with the manifest that Robolectric loads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.join(ROOT, 'build')
M2 = os.path.join(os.path.expanduser('~'), '.m2', 'repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The app's own R packages besides the manifest's (see src/main/AndroidManifest.xml)
APP_R_PACKAGES = ['no.calvadex.app', 'resources', 'designsystem', 'no.renbeto.ds', 'res', 'tokens', 'icons',
                  'design', 'app', 'Y8', 'StyleGod']


def text(element, name):
    child = element.find(NS + name)
    return child.text.strip() if child is not None and child.text else None


def artifact(g, a, v, ext):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')


def pom_dependencies():
    root = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    props = {p.tag[len(NS):]: p.text for p in (root.find(NS + 'properties') or [])}
    for dep in root.find(NS + 'dependencies'):
        version = re.sub(r'\$\{([^}]+)\}', lambda m: props[m.group(1)], text(dep, 'version'))
        yield text(dep, 'groupId'), text(dep, 'artifactId'), version


def resolve(coordinates, kind):
    """Downloads the given artifacts of one kind (pom, aar) with one Maven run."""
    missing = [c for c in coordinates if not os.path.exists(artifact(*c, kind))]
    if not missing:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{kind}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    scratch = os.path.join(BUILD, 'resolve')
    os.makedirs(scratch, exist_ok=True)
    with open(os.path.join(scratch, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f'<groupId>local</groupId><artifactId>resolve</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(scratch, 'pom.xml'), 'dependency:resolve'], check=True)


def install_aars():
    coordinates = list(pom_dependencies())
    resolve([c for c in coordinates if not os.path.exists(artifact(*c, 'jar'))], 'pom')
    aars = []
    for c in coordinates:
        pom = artifact(*c, 'pom')
        if os.path.exists(pom) and text(ET.parse(pom).getroot(), 'packaging') == 'aar':
            aars.append(c)
    resolve(aars, 'aar')
    packages = []
    res_root = os.path.join(BUILD, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    for g, a, v in aars:
        with zipfile.ZipFile(artifact(g, a, v, 'aar')) as aar:
            jar = artifact(g, a, v, 'jar')
            if not os.path.exists(jar):
                merge_jars(aar, jar)
            package = re.search(rb'package="([^"]+)"', aar.read('AndroidManifest.xml')).group(1).decode()
            res = [n for n in aar.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res and package not in packages:
                target = os.path.join(res_root, f'{g}_{a}')
                for name in res:
                    if keep_resource(name):
                        aar.extract(name, target)
                packages.append(package)
                res_dirs.append(os.path.join(target, 'res'))
    # the support library's generation last, so that AndroidX's definitions win
    res_dirs.sort(key=is_support_library)
    macros = clean_values([v for d in res_dirs for v in sorted(glob.glob(os.path.join(d, 'values*', '*.xml')))])
    clean_files(res_dirs, macros)
    return packages


def is_support_library(res_dir):
    """The support library's generation (res folders laid out as build/aar-res/<group>_<artifact>/res)."""
    return os.path.basename(os.path.dirname(res_dir)).startswith(('com.android.', 'android.arch'))


def merge_jars(aar, jar):
    tmp = jar + '.tmp'
    names = set()
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as out:
        for inner in ['classes.jar'] + [n for n in aar.namelist() if n.startswith('libs/') and n.endswith('.jar')]:
            if inner not in aar.namelist():
                continue
            with zipfile.ZipFile(aar.open(inner)) as src:
                for item in src.infolist():
                    if item.filename not in names:
                        names.add(item.filename)
                        out.writestr(item, src.read(item))
    os.replace(tmp, jar)


# aapt links against framework-res of API 29 and is older than these libraries: resources for newer APIs are left
# out, and values are written in the forms it reads (no <id> or <macro> tags, one definition of each attr)
NEWER = re.compile(r'-v(3\d)(/|-)')
NEWER_ATTRIBUTE_NAMES = r'(lStar|windowSplashScreen\w*)'
NEWER_ATTRIBUTES = re.compile(r'android:' + NEWER_ATTRIBUTE_NAMES + '$')
for prefix, uri in [('android', 'http://schemas.android.com/apk/res/android'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2'),
                    ('app', 'http://schemas.android.com/apk/res-auto')]:
    ET.register_namespace(prefix, uri)


def keep_resource(name):
    return not NEWER.search(name)


def clean_values(paths):
    """Rewrites the libraries' values files, the first definition of an attr winning."""
    defined, macros, trees = set(), {}, []
    for path in paths:
        tree = ET.parse(path)
        root = tree.getroot()
        for element in list(root):
            if element.tag == 'id':
                element.tag = 'item'
                element.set('type', 'id')
            elif element.tag == 'dimen' and (element.text or '').endswith('%'):
                element.tag = 'item'
                element.set('type', 'dimen')
                element.set('format', 'fraction')
            elif element.tag == 'macro':
                macros[element.get('name')] = (element.text or '').strip()
                root.remove(element)
            elif element.tag == 'attr' and NEWER_ATTRIBUTES.match(element.get('name', '')):
                root.remove(element)
            elif element.tag == 'attr' and element.get('name') in defined and not element.get('name').startswith('android:'):
                root.remove(element)
            elif element.tag == 'attr' and (element.get('format') or len(element)):
                defined.add(element.get('name'))
            elif element.tag == 'declare-styleable':
                seen = set()
                for attr in list(element):
                    name = attr.get('name', '')
                    if NEWER_ATTRIBUTES.match(name) or name in seen:
                        element.remove(attr)
                    seen.add(name)
                    if name.startswith('android:') and (attr.get('format') or len(attr)):
                        element.remove(attr)
                        ET.SubElement(element, 'attr', name=name)
                    elif name.startswith('android:') or not (attr.get('format') or len(attr)):
                        continue
                    elif name in defined:
                        element.remove(attr)
                        ET.SubElement(element, 'attr', name=name)
                    else:
                        defined.add(name)
            elif element.tag == 'style':
                for item in list(element):
                    if NEWER_ATTRIBUTES.match(item.get('name', '')):
                        element.remove(item)
        trees.append((path, tree))
    for path, tree in trees:
        for element in tree.iter():
            if element.text and '@macro/' in element.text:
                element.text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], element.text)
        tree.write(path, encoding='utf-8', xml_declaration=True)
    return macros


def clean_files(folders, macros):
    for folder in folders:
        for path in glob.glob(os.path.join(folder, '*', '*.xml')):
            if '/values' in path:
                continue
            with open(path, encoding='utf-8') as f:
                content = f.read()
            cleaned = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], content)
            cleaned = cleaned.replace('"@id/', '"@+id/')
            cleaned = re.sub(r'\s+android:' + NEWER_ATTRIBUTE_NAMES + '="[^"]*"', '', cleaned)
            if cleaned != content:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(cleaned)


res_dirs = []


def out_of_build():
    with open(os.path.join(ROOT, 'out-of-build.txt')) as f:
        return [l.split('#')[0].strip().rstrip('/') for l in f if l.split('#')[0].strip()]


def sync_sources():
    source = os.path.join(ROOT, 'src', 'main', 'java')
    target = os.path.join(BUILD, 'src')
    out = out_of_build()
    wanted = set()
    for folder, _, files in os.walk(source):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), source)
            if not any(rel == o or rel.startswith(o + '/') for o in out):
                wanted.add(rel)
    for folder, _, files in os.walk(target):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), target)
            if rel not in wanted:
                os.remove(os.path.join(folder, name))
    for rel in wanted:
        src, dst = os.path.join(source, rel), os.path.join(target, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def run_aapt(packages):
    generated = os.path.join(BUILD, 'generated')
    shutil.rmtree(os.path.join(generated, 'r'), ignore_errors=True)
    os.makedirs(os.path.join(generated, 'r'))
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK, '-J', os.path.join(generated, 'r'),
               '-F', os.path.join(generated, 'resources.ap_'),
               '--extra-packages', ':'.join(APP_R_PACKAGES + packages),
               '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in res_dirs:
        command += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    subprocess.run(command, check=True)
    share_r_classes(os.path.join(generated, 'r'))
    config = os.path.join(generated, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={generated}/resources.ap_\n'
                f'android_merged_assets={assets}\n'
                'android_custom_package=no.calvadex.reise\n')


def run_aapt_legacy(packages):
    """The older generation (no/calvadex/reise) runs on the support library, whose resources share names with AndroidX's
    (abc_* layouts naming their widget classes, theme values): for its start and tests a second resource APK where the
    support library's resources win, every id pinned (public.xml) to the value of the shared R classes."""
    generated = os.path.join(BUILD, 'generated')
    dump = subprocess.run(['aapt', 'dump', 'resources', os.path.join(generated, 'resources.ap_')],
                          capture_output=True, text=True, check=True).stdout
    public = os.path.join(generated, 'legacy-public', 'values')
    os.makedirs(public, exist_ok=True)
    with open(os.path.join(public, 'public.xml'), 'w') as f:
        specs = re.findall(r'spec resource (0x7f\w+) [\w.]+:(\w+)/(\S+):', dump)
        names = {(t, n) for _, t, n in specs}
        # (aapt's own names for inline <aapt:attr> drawables, name_N, are made again, not declared)
        f.write('<resources>\n' + ''.join(f'<public type="{t}" name="{n}" id="{i}"/>\n' for i, t, n in specs
                                           if not (re.match(r'(.+)_\d+$', n) and (t, re.sub(r'_\d+$', '', n)) in names))
                + ''.join(f'<item type="id" name="{n}"/>\n' for _, t, n in specs if t == 'id') + '</resources>\n')
    support = [d for d in res_dirs if is_support_library(d)]
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
               '-F', os.path.join(generated, 'legacy-resources.ap_'),
               '-S', os.path.dirname(public), '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in support + [d for d in res_dirs if d not in support]:
        command += ['-S', res]
    subprocess.run(command, check=True)


def share_r_classes(folder):
    """aapt writes every package's R in full: the manifest package's stays, the others extend its nested classes,
    whose static fields they so share, keeping the generated sources small."""
    main = os.path.join(folder, 'no', 'calvadex', 'reise', 'R.java')
    with open(main, encoding='utf-8') as f:
        content = f.read().replace('public static final class ', 'public static class ')
    # android:lStar (API 31) is left out for aapt; the libraries' code still reads its index, so it reads app:lStar
    content = re.sub(r'(public static final int ColorStateListItem_lStar = \w+;)',
                     r'\1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;', content)
    with open(main, 'w', encoding='utf-8') as f:
        f.write(content)
    nested = re.findall(r'public static class (\w+) \{', content)
    for path in glob.glob(os.path.join(folder, '**', 'R.java'), recursive=True):
        if path == main:
            continue
        package = os.path.relpath(os.path.dirname(path), folder).replace(os.sep, '.')
        with open(path, 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n' + ''.join(
                f'    public static final class {n} extends no.calvadex.reise.R.{n} {{}}\n' for n in nested) + '}\n')


def main():
    packages = install_aars()
    sync_sources()
    run_aapt(packages)
    run_aapt_legacy(packages)
    return 0


if __name__ == '__main__':
    sys.exit(main())
