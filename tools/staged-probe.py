#!/usr/bin/env python3
"""Staged build helper (not run by the build): finds the largest set of source files that compiles.

  python3 tools/staged-probe.py            # from the project root; uses mvn -o

It runs `mvn compile` (kapt, kotlinc, javac) again and again and adds to not-built.txt every file that
the compilers, kapt or Dagger name in an error (Dagger's missing bindings: the requesting class), until
the build is clean. To grow the build, first take lines out of not-built.txt (e.g. every file that the
README does not name as left out for good), then run it: what still fails goes back on the list.
"""
import re, subprocess, sys, os, collections, glob
BASE = os.environ.get("PROBE_BASE", os.getcwd())
SRC = BASE + "/src/main/java/"
LST = BASE + "/not-built.txt"
def load():
    return [l.strip() for l in open(LST)] if os.path.exists(LST) else []
def save(xs):
    open(LST, "w").write("".join(x + "\n" for x in sorted(set(xs))))
def rel(p):
    p = p.replace("file://", "")
    for pre in (SRC, BASE + "/target/staged-src/"):
        if p.startswith(pre): return p[len(pre):]
    return None
def run(goals, log):
    r = subprocess.run(f"cd {BASE} && mvn -B -o {goals} > {log} 2>&1", shell=True)
    return r.returncode
def kotlin_errors(log):
    errs = collections.defaultdict(list)
    lines = open(log, errors="replace").read().splitlines()
    redecl = collections.defaultdict(set)
    for i, l in enumerate(lines):
        m = re.match(r"\[ERROR\] (file://\S+?\.(kt|java)):(\d+):(\d+) (.*)", l)
        if m:
            r = rel(m.group(1))
            if r is None: continue
            errs[r].append(m.group(5))
            if m.group(5).startswith("Redeclaration") and i + 1 < len(lines):
                redecl[lines[i+1].strip()].add(r)
    return errs, redecl
def java_errors(log):
    errs = collections.defaultdict(list)
    for l in open(log, errors="replace"):
        m = re.match(r"\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)", l)
        if m:
            r = rel(m.group(1))
            if r: errs[r].append(m.group(4))
    return errs
def kapt_errors(log):
    out = set()
    for m in re.finditer(r"\[ERROR\] (/\S+?\.java):\d+: error:", open(log, errors="replace").read()):
        path = m.group(1)
        r = rel(path)
        if r:
            out.add(r); continue
        k = path.split("/kaptStubs/compile/")
        if len(k) == 2:
            stub = k[1][:-5]
            d, name = os.path.dirname(stub), os.path.basename(stub)
            for cand in glob.glob(os.path.join(BASE, "target/staged-src", d, "*.kt")):
                if re.search(r"(class|object|interface)\s+" + re.escape(name) + r"\b", open(cand, errors="replace").read()):
                    out.add(rel(cand))
    text = open(log, errors="replace").read()
    for m in re.finditer(r"\[Dagger/\w+\][^\n]*\n(?:[^\n]*\n){0,6}?(?:\[ERROR\])?\s+\S+ is (?:injected|requested) at\n(?:\[ERROR\])?\s+\[[^\]]*\] ([\w.]+)", text):
        fq = m.group(1)
        parts = fq.split(".")
        for i in range(len(parts) - 1, 0, -1):
            d, name = "/".join(parts[:i]), parts[i]
            hits = [c for c in glob.glob(os.path.join(BASE, "target/staged-src", d, "*.*"))
                    if re.search(r"(class|object|interface)\s+" + re.escape(name) + r"\b", open(c, errors="replace").read())]
            if hits:
                out.update(rel(h) for h in hits); break
    for m in re.finditer(r"unable to process '[^']*'[^\n]*\n(?:[^\n]*\n){0,3}?\s*=> element \((?:CLASS|INTERFACE)\): (\S+)", text):
        fq = m.group(1)
        parts = fq.split(".")
        for i in range(len(parts) - 1, 0, -1):
            d, name = "/".join(parts[:i]), parts[i]
            hits = [c for c in glob.glob(os.path.join(BASE, "target/staged-src", d, "*.*"))
                    if re.search(r"(class|object|interface)\s+" + re.escape(name) + r"\b", open(c, errors="replace").read())]
            if hits:
                out.update(rel(h) for h in hits); break
    out.discard(None)
    out.discard("com/garratro/billet/clientv2/App.kt")
    return out
rnd = 0
while True:
    rnd += 1
    ex = set(load())
    rc = run("compile", BASE + "/target/probe-k.log")
    errs, redecl = kotlin_errors(BASE + "/target/probe-k.log")
    if rc and not errs:
        je = java_errors(BASE + "/target/probe-k.log")
        if je:
            print(f"round {rnd} java: excluding {len(je)}", flush=True)
            save(ex | set(je)); continue
        crash = set(rel(m) for m in re.findall(r"File being compiled: (\S+)", open(BASE + "/target/probe-k.log", errors="replace").read()))
        crash.discard(None)
        if crash:
            print(f"round {rnd} compiler crash in {sorted(crash)}", flush=True)
            save(ex | crash); continue
        kapt = kapt_errors(BASE + "/target/probe-k.log")
        if kapt:
            print(f"round {rnd} kapt errors in {len(kapt)} files", flush=True)
            save(ex | kapt); continue
        run("generate-sources kotlin:compile@compile", BASE + "/target/probe-k2.log")
        e2, _ = kotlin_errors(BASE + "/target/probe-k2.log")
        if e2:
            print(f"round {rnd} kapt crash; frontend errors in {len(e2)} files", flush=True)
            save(ex | set(e2)); continue
        print("kotlin failed without file errors"); os.system("grep -B2 -A20 'ERROR' " + BASE + "/target/probe-k.log | head -60"); sys.exit(1)
    new = set()
    # redeclarations: keep the copy with fewest other errors (then the largest), drop the others
    for sig, files in redecl.items():
        if len(files) < 2: continue
        files = sorted(files, key=lambda f: (sum(1 for e in errs[f] if not e.startswith("Redeclaration")), -os.path.getsize(SRC + f)))
        new.update(files[1:])
    if not new:
        new = set(errs)
    if new:
        print(f"round {rnd} kotlin: {len(errs)} files with errors, excluding {len(new)}", flush=True)
        save(ex | new); continue
    rc = run("compile", BASE + "/target/probe-j.log")
    jerr = java_errors(BASE + "/target/probe-j.log")
    if rc and not jerr:
        print("javac failed without file errors"); os.system("grep ERROR " + BASE + "/target/probe-j.log | head -30"); sys.exit(1)
    if not jerr:
        print("clean"); break
    print(f"round {rnd} java: excluding {len(jerr)}", flush=True)
    save(ex | set(jerr))
