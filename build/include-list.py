#!/usr/bin/env python3
"""Writes app/pom.xml's include list: the files of src/main/java that compile together.

Compiles everything (-Pall), keeps the files without errors, then compiles only those and drops the files that
still fail (they use one that was dropped), until the build is clean. Run from the checkout: build/include-list.py
"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SRC = "src/main/java/"
POM = "app/pom.xml"
ERR = re.compile(r"(?:file://)?\S*?/included-src/(\S+?\.(?:kt|java))[:\[]")


def compile_errors(all_files):
    cmd = ["mvn", "-B", "-o", "-q", "-pl", "app", "compile"] + (["-Pall"] if all_files else [])
    out = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout
    bad = {m.group(1) for line in out.splitlines() if line.startswith("[ERROR]") for m in [ERR.search(line)] if m}
    if not bad and "BUILD FAILURE" in out or (not bad and "[ERROR]" in out and "e: " in out):
        sys.exit("build failed without file errors:\n" + out[-3000:])
    return bad


def write(files):
    s = open(POM).read()
    body = "".join(f"                    <include>{f}</include>\n" for f in sorted(files))
    s = re.sub(r"(<!-- INCLUDES -->\n).*?(\s*</includes>)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2), s, flags=re.S)
    open(POM, "w").write(s)


every = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs if f.endswith((".kt", ".java")))
keep = set(every) - compile_errors(True)
while True:
    write(keep)
    bad = compile_errors(False)
    print(f"{len(keep)} files, {len(bad)} failing", file=sys.stderr)
    if not bad:
        break
    keep -= bad
print(f"{len(keep)} of {len(every)} files compile", file=sys.stderr)
