#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; the pom runs this in generate-sources.

  android-prep.py BASEDIR BUILDDIR APP_PACKAGE

maven-dependency-plugin has already copied every AAR into BUILDDIR/aars/main and
BUILDDIR/aars/test (compile/runtime scope and test scope).  This script

 1. unzips each AAR and puts its classes.jar and libs/*.jar on the class path by
    extracting them into BUILDDIR/classes (main) or BUILDDIR/test-classes (test);
 2. runs Debian's aapt (aapt 1) over src/main/res plus every AAR's res/, linked against
    API 29's framework-res.apk: R.java for the app and for every library package
    (an AAR's classes.jar holds no R class) into BUILDDIR/generated-sources/aapt, and
    the binary resources + manifest + assets into BUILDDIR/resources.ap_;
 3. writes BUILDDIR/test-classes/com/android/tools/test_config.properties, from which
    Robolectric takes the manifest, the resource apk and the R package.

Library resources are written for aapt2 and a newer framework, so they are copied and
adjusted first: <macro> (aapt2 only) is expanded, <id name=".."/> becomes <item type="id">,
every id in the AAR's R.txt is declared up front, duplicate attrs in a declare-styleable
are dropped and android: attrs there lose their format="..", res dirs qualified -v30 and up are
left out, and android: attributes that API 29 does not know are dropped (in a
declare-styleable they become a local attr of the same R field name, so the libraries'
R.styleable.X_android_y fields still exist).  The app's own res/ gets the same treatment.
It also merges the AAR manifests into BUILDDIR/AndroidManifest.xml and writes ViewBinding
classes for the app's layouts.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "http://schemas.android.com/apk/res/android"
for prefix, uri in (("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2"),
                    ("aapt", "http://schemas.android.com/aapt")):
    ET.register_namespace(prefix, uri)

MAX_API = 29  # the API level of Debian's framework-res.apk
STAND_INS = set()  # local attrs standing in for android: attrs newer than MAX_API


def stage_sources(base, out):
    """The staged build: target/staged-src mirrors src/main/java and stubs/src by symlinks, less
    every file that not-built.txt lists (one path a line, relative to src/main/java)."""
    skip = set()
    lst = os.path.join(base, "not-built.txt")
    if os.path.exists(lst):
        skip = {l.strip() for l in open(lst, encoding="utf-8") if l.strip() and not l.startswith("#")}
    dest = os.path.join(out, "staged-src")
    shutil.rmtree(dest, ignore_errors=True)
    n = 0
    for root in (os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs", "src")):
        for d, _, files in os.walk(root):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root)
                if not f.endswith((".kt", ".java")) or rel in skip:
                    continue
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                os.symlink(src, os.path.join(dest, rel))
                n += 1
    print(f"android-prep: {n} source files staged, {len(skip)} not built")


def main(base, out, app_pkg):
    stage_sources(base, out)
    fw = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
    if (not shutil.which("aapt") or not os.path.exists(fw)) and os.geteuid() == 0 and shutil.which("apt-get"):
        print("android-prep: installing Debian's aapt and android-framework-res", flush=True)
        env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
        subprocess.run(["apt-get", "update", "-qq"], env=env)
        subprocess.run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"], env=env)
    if not shutil.which("aapt") or not os.path.exists(fw):
        sys.exit("android-prep: needs Debian's aapt and framework-res.apk: "
                 "apt-get install -y aapt android-framework-res")

    # 1. unzip AARs; classes onto the class path
    libs = []  # (scope, dir)
    for scope in ("main", "test"):
        sdir = os.path.join(out, "aars", scope)
        dest = os.path.join(out, "classes" if scope == "main" else "test-classes")
        os.makedirs(dest, exist_ok=True)
        for f in sorted(os.listdir(sdir)) if os.path.isdir(sdir) else []:
            if not f.endswith(".aar"):
                continue
            aar, d = os.path.join(sdir, f), os.path.join(sdir, f[:-4])
            if not os.path.isdir(d) or os.path.getmtime(aar) > os.path.getmtime(d):
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
            libs.append((scope, d))
            jars = [os.path.join(d, "classes.jar")]
            if os.path.isdir(os.path.join(d, "libs")):
                jars += [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs")))
                         if j.endswith(".jar")]
            for j in jars:
                if os.path.exists(j):
                    extract_classes(j, dest)

    # 2. resources
    known = framework_resources(fw)
    res_root = os.path.join(out, "aapt-res")
    shutil.rmtree(res_root, ignore_errors=True)
    macros = {}
    for _, d in libs:
        for vals in iter_values_files(os.path.join(d, "res")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(vals, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    # the app's own res/ goes through the same filter (e.g. values-v31 splash themes), first in line
    app_res, res_dirs, extra = os.path.join(base, "src", "main", "res"), [], []
    if os.path.isdir(app_res):
        copy_res(app_res, os.path.join(res_root, "app"), known, macros)
        declare_ids(None, os.path.join(res_root, "app"))
        res_dirs.append(os.path.join(res_root, "app"))
    for _, d in libs:
        src = os.path.join(d, "res")
        if os.path.isdir(src) and os.listdir(src):
            dst = os.path.join(res_root, os.path.basename(d))
            copy_res(src, dst, known, macros)
            declare_ids(os.path.join(d, "R.txt"), dst)
            res_dirs.append(dst)
        pkg = manifest_package(os.path.join(d, "AndroidManifest.xml"))
        rtxt = os.path.join(d, "R.txt")
        if pkg and pkg != app_pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            extra.append(pkg)

    if STAND_INS:
        d = os.path.join(res_root, "zz-stand-ins", "values")
        os.makedirs(d)
        with open(os.path.join(d, "attrs.xml"), "w") as f:
            f.write("<resources>" + "".join(
                f'<attr name="{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>'
                for a in sorted(STAND_INS)) + "</resources>")
        res_dirs.append(os.path.dirname(d))

    gen = os.path.join(out, "generated-sources", "aapt")
    assets = os.path.join(out, "merged-assets")
    for p in (gen, assets):
        shutil.rmtree(p, ignore_errors=True)
        os.makedirs(p)
    for a in [os.path.join(base, "src", "main", "assets")] + [os.path.join(d, "assets") for s, d in libs if s == "main"]:
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    manifest = os.path.join(out, "AndroidManifest.xml")
    merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"),
                    [os.path.join(d, "AndroidManifest.xml") for _, d in libs], app_pkg, known, manifest)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", fw,
           "-A", assets, "-J", gen, "-F", os.path.join(out, "resources.ap_")]
    for r in res_dirs:
        cmd += ["-S", r]
    if extra:
        cmd += ["--extra-packages", ":".join(sorted(set(extra)))]
    if os.environ.get("ANDROID_PREP_VERBOSE"):
        print(" ".join(cmd))
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"nothing matches overlay file|^\s*$")
    for line in (r.stdout + r.stderr).splitlines():
        if not noise.search(line):
            print("aapt: " + line)
    if r.returncode:
        sys.exit(f"android-prep: aapt failed ({r.returncode})")

    # aapt writes a full copy of every R class (~2.5 MB of Java each); keep the app's and make
    # the libraries' ones empty subclasses of it (static fields resolve through the superclass).
    app_r = os.path.join(gen, *app_pkg.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    kinds = re.findall(r"public static final class (\w+) \{", text)
    open(app_r, "w", encoding="utf-8").write(
        re.sub(r"public static final class (\w+) \{", r"public static class \1 {", text))
    for pkg in set(extra):
        with open(os.path.join(gen, *pkg.split("."), "R.java"), "w") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n    private R() {{}}\n" + "".join(
                f"    public static final class {k} extends {app_pkg}.R.{k} {{ private {k}() {{}} }}\n"
                for k in kinds) + "}\n")

    generate_view_bindings(os.path.join(base, "src", "main", "res"), gen, app_pkg)

    # 3. Robolectric's build-system API file
    cfg = os.path.join(out, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={os.path.join(out, 'resources.ap_')}\n"
                f"android_custom_package={app_pkg}\n")
    print(f"android-prep: {len(libs)} AARs, {len(res_dirs) - 1} with resources, "
          f"{len(set(extra))} library R classes")


def merge_manifests(app, libs, app_pkg, known, dest):
    """A small manifest merger: the libraries' <application> components and meta-data
    (e.g. play-services' com.google.android.gms.version, ui-test-manifest's ComponentActivity)
    and their permissions join the app's; the app's own entries win, tools:node="remove" drops."""
    a = "{%s}" % ANDROID_NS
    tools = "{http://schemas.android.com/tools}"
    root = ET.fromstring(open(app, encoding="utf-8").read())
    application = root.find("application")
    have, removed = set(), set()
    for parent in (root, application):
        for el in list(parent):
            key = (el.tag, el.get(a + "name"))
            if el.get(tools + "node") == "remove":
                removed.add(key)
                parent.remove(el)
            else:
                have.add(key)
    for lib in libs:
        if not os.path.exists(lib):
            continue
        text = open(lib, encoding="utf-8").read().replace("${applicationId}", app_pkg)
        lroot = ET.fromstring(text)
        sections = [(root, lroot, ("uses-permission", "permission", "uses-feature"))]
        if lroot.find("application") is not None:
            sections.append((application, lroot.find("application"), None))
        for target, source, tags in sections:
            for el in source:
                key = (el.tag, el.get(a + "name"))
                if (tags and el.tag not in tags) or key in removed:
                    continue
                if key in have:  # e.g. androidx.startup's InitializationProvider: merge its meta-data
                    same = [x for x in target if (x.tag, x.get(a + "name")) == key][0]
                    names = {(c.tag, c.get(a + "name")) for c in same}
                    same.extend(c for c in el if (c.tag, c.get(a + "name")) not in names
                                and (c.tag, c.get(a + "name")) not in removed)
                    continue
                have.add(key)
                target.append(el)
    for el in root.iter():
        for k in [k for k in el.attrib if k.startswith(tools)]:
            del el.attrib[k]
    text = fix_xml(ET.tostring(root, encoding="unicode"), known)
    open(dest, "w", encoding="utf-8").write(text)


def generate_view_bindings(res, gen, app_pkg):
    """ViewBinding classes (AGP's job): <Layout>Binding for each res/layout*/x.xml, one field
    per android:id (union over configurations), <include android:id> typed as the included
    layout's binding. Data-binding layouts (<layout> root) and tools:viewBindingIgnore are skipped."""
    a, t = "{%s}" % ANDROID_NS, "{http://schemas.android.com/tools}"
    layouts = {}
    for sub in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        if sub == "layout" or sub.startswith("layout-"):
            for f in sorted(os.listdir(os.path.join(res, sub))):
                if f.endswith(".xml"):
                    layouts.setdefault(f[:-4], []).append(os.path.join(res, sub, f))
    camel = lambda n: re.sub(r"_(\w)", lambda m: m.group(1).upper(), n)
    cls = lambda n: camel(n)[0].upper() + camel(n)[1:] + "Binding"
    out_dir = os.path.join(gen, *app_pkg.split("."), "databinding")

    def view_type(el):
        tag = el.get(t + "viewBindingType") or (el.get("class") if el.tag == "view" else el.tag)
        if "." in tag:
            return tag
        if tag in ("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"):
            return "android.view." + tag
        return "android.webkit.WebView" if tag == "WebView" else "android.widget." + tag

    for name, files in layouts.items():
        fields, root_type, merge, skip = {}, None, False, False
        for path in files:
            root = ET.parse(path).getroot()
            if root.tag == "layout" or root.get(t + "viewBindingIgnore") == "true":
                skip = True
                break
            merge = root.tag == "merge"
            rt = "android.view.View" if merge else view_type(root)
            root_type = rt if root_type in (None, rt) else "android.view.View"
            for el in root.iter():
                vid = (el.get(a + "id") or "").split("/")[-1]
                if not vid or not (el.get(a + "id") or "").startswith(("@+id/", "@id/")) or el.tag in ("fragment",):
                    continue
                if el.tag == "include":
                    ty = app_pkg + ".databinding." + cls(el.get("layout").split("/")[-1])
                else:
                    ty = view_type(el) if el is not root or not merge else "android.view.View"
                old = fields.get(vid)
                fields[vid] = (ty if old in (None, ty) else "android.view.View", el is root, el.tag == "include")
        if skip:
            continue
        os.makedirs(out_dir, exist_ok=True)
        c = cls(name)
        lines = [f"package {app_pkg}.databinding;", "",
                 "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
                 "import androidx.viewbinding.ViewBinding;", "import androidx.viewbinding.ViewBindings;",
                 f"import {app_pkg}.R;", "", f"public final class {c} implements ViewBinding {{",
                 f"    private final {root_type} rootView;"]
        lines += [f"    public final {ty} {camel(i)};" for i, (ty, _, _) in fields.items()]
        lines += [f"    private {c}({root_type} rootView" + "".join(f", {ty} {camel(i)}" for i, (ty, _, _) in fields.items()) + ") {",
                  "        this.rootView = rootView;"] + [f"        this.{camel(i)} = {camel(i)};" for i in fields] + ["    }",
                  f"    @Override public {root_type} getRoot() {{ return rootView; }}"]
        if merge:
            lines += [f"    public static {c} inflate(LayoutInflater inflater, ViewGroup parent) {{",
                      "        if (parent == null) throw new NullPointerException(\"parent\");",
                      f"        inflater.inflate(R.layout.{name}, parent);",
                      "        return bind(parent);", "    }"]
        else:
            lines += [f"    public static {c} inflate(LayoutInflater inflater) {{ return inflate(inflater, null, false); }}",
                      f"    public static {c} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{",
                      f"        View root = inflater.inflate(R.layout.{name}, parent, false);",
                      "        if (attachToParent) parent.addView(root);", "        return bind(root);", "    }"]
        lines += [f"    public static {c} bind(View rootView) {{"]
        for i, (ty, is_root, inc) in fields.items():
            find = "rootView" if is_root else f"ViewBindings.findChildViewById(rootView, R.id.{i})"
            if inc:
                lines += [f"        View {camel(i)}View = {find};",
                          f"        {ty} {camel(i)} = {camel(i)}View == null ? null : {ty}.bind({camel(i)}View);"]
            else:
                lines += [f"        {ty} {camel(i)} = ({ty}) {find};"]
        lines += [f"        return new {c}(({root_type}) rootView" + "".join(f", {camel(i)}" for i in fields) + ");",
                  "    }", "}", ""]
        open(os.path.join(out_dir, c + ".java"), "w").write("\n".join(lines))


def extract_classes(jar, dest):
    """Unzip a jar into dest; META-INF/services files of several jars are merged, not overwritten."""
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir():
                continue
            path = os.path.join(dest, info.filename)
            data = z.read(info)
            if info.filename.startswith("META-INF/services/") and os.path.exists(path):
                old = open(path, "rb").read()
                lines = [l for l in data.splitlines() if l.strip() and l not in old.splitlines()]
                data = old.rstrip(b"\n") + b"\n" + b"\n".join(lines) + b"\n" if lines else old
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def framework_resources(fw):
    dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+): flags=0x4", dump))


def iter_values_files(res):
    if not os.path.isdir(res):
        return
    for sub in os.listdir(res):
        if sub.startswith("values"):
            for f in os.listdir(os.path.join(res, sub)):
                if f.endswith(".xml"):
                    yield os.path.join(res, sub, f)


def manifest_package(path):
    if not os.path.exists(path):
        return None
    m = re.search(r'<manifest[^>]*\spackage="([^"]+)"', open(path, encoding="utf-8").read(), re.S)
    return m.group(1) if m else None


def api_of(qualified_dir):
    m = re.search(r"-v(\d+)$", qualified_dir)
    return int(m.group(1)) if m else 0


def copy_res(src, dst, known, macros):
    for sub in sorted(os.listdir(src)):
        if api_of(sub) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, sub), exist_ok=True)
        for f in os.listdir(os.path.join(src, sub)):
            s, t = os.path.join(src, sub, f), os.path.join(dst, sub, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if "@macro/" in text:
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if sub.startswith("values"):
                text = fix_values(text, known)
            else:
                text = fix_xml(text, known)
            open(t, "w", encoding="utf-8").write(text)


def declare_ids(rtxt, dst):
    """aapt 1 wants an id defined before a layout refers to it with @id/ (aapt 2 does not):
    declare every id of the AAR's R.txt (or, for the app, every @+id/ in its XML) as a value."""
    if rtxt and os.path.exists(rtxt):
        ids = re.findall(r"^int id (\S+) ", open(rtxt).read(), re.M)
    else:
        ids = sorted({i for root, _, files in os.walk(dst) for f in files if f.endswith(".xml")
                      for i in re.findall(r"@\+id/([A-Za-z0-9_.]+)", open(os.path.join(root, f), encoding="utf-8").read())})
    if ids:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "zz-aapt1-ids.xml"), "w") as f:
            f.write("<resources>" + "".join(f'<item type="id" name="{i}"/>' for i in ids) + "</resources>")


def fix_values(text, known):
    root = ET.fromstring(text)
    for el in list(root):
        if el.tag == "macro":
            root.remove(el)
        elif el.tag == "id":
            el.tag = "item"
            el.set("type", "id")
        elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"  # aapt 1 takes a fraction only as an explicit format
            el.set("type", "dimen")
            el.set("format", "fraction")
        elif el.tag == "declare-styleable":
            seen = set()
            for a in list(el):
                name = a.get("name", "")
                if name in seen:
                    el.remove(a)
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    if "attr/" + name[8:] in known:
                        a.attrib.pop("format", None)  # aapt 1: a format (or enum/flag values)
                        a[:] = []                     # would re-define the framework attr
                    else:
                        a.set("name", "android_" + name[8:])  # same R.styleable field name
                        a.attrib.pop("format", None)
                        a[:] = []
                        STAND_INS.add("android_" + name[8:])
        elif el.tag == "style":
            for it in list(el):
                name = it.get("name", "")
                if name.startswith("android:") and "attr/" + name[8:] not in known:
                    el.remove(it)
    return ET.tostring(root, encoding="unicode")


def fix_xml(text, known):
    def keep(m):
        return m.group(0) if "attr/" + m.group(1) in known else ""
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', keep, text)


if __name__ == "__main__":
    main(*sys.argv[1:4])
