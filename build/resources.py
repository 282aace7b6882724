#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, puts their classes on the class path, compiles all resources with Debian's aapt
(v1) into one table whose ids keep the values of the first commit's R classes, and writes Robolectric's test_config."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

out = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
work = os.path.join(out, 'aapt')
framework = '/usr/share/android-framework-res/framework-res.apk'
pinned_r = ['com/telranix/madaure_5ap/R.java', 'com/telranix/resource_module/R.java',
            'androidx/recyclerview/R.java', 'com/google/android/play/corecommon/R.java']
modules = ['com.telranix.free_access', 'com.telranix.profile_management', 'com.telranix.activation_module']


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(out, 'aars', '*.aar')))
    stamp = os.path.join(work, 'aars.stamp')
    names = '\n'.join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    shutil.rmtree(work, ignore_errors=True)
    classes = os.path.join(out, 'classes')
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith('res/') and not entry.endswith('/'):
                    write_bytes(os.path.join(work, 'res', name, entry[4:]), z.read(entry))
                elif entry == 'AndroidManifest.xml':
                    package = re.search(r'package="([^"]+)"', z.read(entry).decode()).group(1)
                    write(os.path.join(work, 'packages', name), package)
                elif entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = os.path.join(work, 'jars', name + '-' + os.path.basename(entry))
                    write_bytes(jar, z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        j.extractall(classes, [e for e in j.namelist() if e.endswith('.class') and not e.startswith('META-INF')])
    rewrite_aar_res(os.path.join(work, 'res'))
    write(stamp, names)


def write_bytes(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def rewrite_aar_res(res_root):
    """The rewrites aapt v1 needs on the libraries' resources."""
    files = glob.glob(os.path.join(res_root, '*', '*', '*.xml'))
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros, fractions = {}, set()
    for f, t in texts.items():
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[m.group(1)] = m.group(2).strip()
            fractions.update(re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', t))
    def resolve(v):
        while v.startswith('@macro/'):
            v = macros[v[7:]]
        return v
    for f, t in texts.items():
        values = os.path.basename(os.path.dirname(f)).startswith('values')
        if values:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="fraction" name="\1">\2</item>', t)
            t = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', t)
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
        elif os.path.basename(os.path.dirname(f)).startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'@macro/[\w.]+', lambda m: resolve(m.group(0)), t)
        t = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), t)
        if t != texts[f]:
            write(f, t)


def lstar_apk():
    apk = os.path.join(work, 'lstar.apk')
    if not os.path.exists(apk):
        d = os.path.join(work, 'lstar')
        write(os.path.join(d, 'AndroidManifest.xml'), '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
        write(os.path.join(d, 'res', 'values', 'attrs.xml'), '<resources><attr name="lStar" format="float"/>'
              '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
        subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                        '-S', os.path.join(d, 'res'), '-I', framework, '-F', apk], check=True, capture_output=True)
    return apk


def pinned_ids():
    ids = {}
    for path in pinned_r:
        kind = None
        for line in open(os.path.join(root, 'src/main/java', path), encoding='utf-8'):
            m = re.search(r'class (\w+)\s*\{', line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
            if m and kind not in (None, 'R', 'styleable'):
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


# aapt v1 insists that the type with id 1 is attr, while the first commit's R classes have anim at 0x7f01 and attr at
# 0x7f04: the two are built swapped, then swapped back in the table, the compiled XML files and the generated R classes.
SWAP = {0x7f01: 0x7f04, 0x7f04: 0x7f01}


def swap_id(value):
    return (SWAP[value >> 16] << 16) | (value & 0xffff) if value >> 16 in SWAP else value


def swap_value(data, at):
    if data[at + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', data, at + 4, swap_id(struct.unpack_from('<I', data, at + 4)[0]))


def swap_xml(data):
    at = struct.unpack_from('<H', data, 2)[0]
    while at < len(data):
        kind, header, size = struct.unpack_from('<HHI', data, at)
        if kind == 0x0180:
            for p in range(at + header, at + size, 4):
                struct.pack_into('<I', data, p, swap_id(struct.unpack_from('<I', data, p)[0]))
        elif kind == 0x0102:
            ext = at + header
            start, width, count = struct.unpack_from('<HHH', data, ext + 8)
            for i in range(count):
                swap_value(data, ext + start + i * width + 12)
        at += size


def swap_table(data):
    package = struct.unpack_from('<H', data, 2)[0]
    package += struct.unpack_from('<I', data, package + 4)[0]
    package_header = struct.unpack_from('<H', data, package + 2)[0]
    pool = package + struct.unpack_from('<I', data, package + 268)[0]
    offsets = pool + struct.unpack_from('<H', data, pool + 2)[0]
    first, fourth = struct.unpack_from('<I', data, offsets)[0], struct.unpack_from('<I', data, offsets + 12)[0]
    struct.pack_into('<I', data, offsets, fourth)
    struct.pack_into('<I', data, offsets + 12, first)
    at, end = package + package_header, package + struct.unpack_from('<I', data, package + 4)[0]
    while at < end:
        kind, header, size = struct.unpack_from('<HHI', data, at)
        if kind in (0x0201, 0x0202) and data[at + 8] in (1, 4):
            data[at + 8] = 5 - data[at + 8]
        if kind == 0x0201:
            count, entries = struct.unpack_from('<II', data, at + 12)
            for i in range(count):
                offset = struct.unpack_from('<I', data, at + header + 4 * i)[0]
                if offset == 0xffffffff:
                    continue
                e = at + entries + offset
                esize, flags = struct.unpack_from('<HH', data, e)
                if flags & 1:
                    struct.pack_into('<I', data, e + 8, swap_id(struct.unpack_from('<I', data, e + 8)[0]))
                    for m in range(struct.unpack_from('<I', data, e + 12)[0]):
                        name = e + esize + 12 * m
                        struct.pack_into('<I', data, name, swap_id(struct.unpack_from('<I', data, name)[0]))
                        swap_value(data, name + 4)
                else:
                    swap_value(data, e + esize)
        at += size


def swap_apk(apk):
    swapped = apk + '.swapped'
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(swapped, 'w') as dst:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == 'resources.arsc':
                swap_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                swap_xml(data)
            dst.writestr(info, bytes(data))
    os.replace(swapped, apk)


def aapt(res_dirs, extra, *args):
    cmd = ['aapt', 'package', '-f', '-m', '-M', os.path.join(root, 'src/main/AndroidManifest.xml')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--auto-add-overlay', '--max-res-version', '29', '-I', framework, '-I', lstar_apk(),
            '--extra-packages', ':'.join(extra)] + list(args)
    for flag in ('-J', '--output-text-symbols'):
        if flag in args:
            os.makedirs(args[args.index(flag) + 1], exist_ok=True)
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stdout + r.stderr)


def main():
    unpack_aars()
    app_res = os.path.join(work, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(root, 'src/main/res'), app_res)
    lib_res = sorted(glob.glob(os.path.join(work, 'res', '*')))
    extra = sorted({open(p).read() for p in glob.glob(os.path.join(work, 'packages', '*'))}) + modules
    symbols = os.path.join(work, 'symbols')
    aapt([app_res] + lib_res, extra, '--output-text-symbols', symbols, '-J', os.path.join(work, 'unused-r'))
    defined = set()
    for line in open(os.path.join(symbols, 'R.txt')):
        parts = line.split()
        if parts[0] == 'int':
            defined.add((parts[1], parts[2]))
    names = {}
    for f in glob.glob(os.path.join(work, '*res*', '**', 'values*', '*.xml'), recursive=True):
        for kind, name in re.findall(r'<(style|item type="\w+"|\w+) name="([^"]+)"', open(f, encoding='utf-8').read()):
            names.setdefault(name.replace('.', '_'), name)
    pinned = [(kind, names.get(field, field), rid) for (kind, field), rid in sorted(pinned_ids().items(), key=lambda i: i[1])
              if (kind, field) in defined]
    public = ''.join('  <item type="id" name="%s"/>\n' % name for kind, name, rid in pinned if kind == 'id')
    public += ''.join('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, swap_id(rid)) for kind, name, rid in pinned)
    write(os.path.join(app_res, 'values', 'public.xml'), '<resources>\n' + public + '</resources>\n')
    gen = os.path.join(out, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    aapt([app_res] + lib_res, extra, '-F', os.path.join(out, 'resources.ap_'), '-J', gen)
    swap_apk(os.path.join(out, 'resources.ap_'))
    for path in pinned_r:
        generated = os.path.join(gen, path)
        if os.path.exists(generated):
            os.remove(generated)
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        write(path, re.sub(r'0x7f0([14])', lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1'), text))
    write(os.path.join(out, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
          'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.telranix.madaure_5ap\n'
          % (os.path.join(root, 'src/main/AndroidManifest.xml'), os.path.join(out, 'resources.ap_')))


main()
