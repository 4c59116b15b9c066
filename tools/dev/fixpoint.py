#!/usr/bin/env python3
"""javac fixed point: which sources compile. usage: fixpoint.py [--keep-going]; writes the excluded list to target/fp/excluded.txt"""
import subprocess, re, os, sys, glob
import os as _os
root=_os.getcwd()
ST=root+'/target/fp'
_os.makedirs(ST,exist_ok=True)
cp=':'.join([l.strip() for l in open(ST+'/cp.list') if l.strip() and 'aarclasses' not in l]+[ST+'/aarclasses'])
files=sorted(glob.glob(root+'/src/main/java/**/*.java',recursive=True)+glob.glob(root+'/stubs/**/*.java',recursive=True))
gen=sorted(glob.glob(root+'/target/generated-sources/r/**/*.java',recursive=True))
excluded=set()
forced=set()
if os.path.exists(root+'/tools/dev/out-of-build.txt'):
    forced={root+'/'+l.strip() for l in open(root+'/tools/dev/out-of-build.txt') if l.strip()}
excluded|=forced
it=0
while True:
    it+=1
    cur=[f for f in files if f not in excluded]
    open(ST+'/args','w').write('\n'.join(cur+gen))
    r=subprocess.run(['javac','-nowarn','-encoding','UTF-8','-proc:none','-Xmaxerrs','100000','-d',ST+'/out','-cp',cp,'@'+ST+'/args'],capture_output=True,text=True)
    errs=set()
    for line in r.stderr.splitlines():
        m=re.match(r'^(/\S+\.java):\d+: error',line)
        if m: errs.add(m.group(1))
    if r.returncode==0: break
    if not errs:
        print(r.stderr[-3000:]); break
    bad=[e for e in errs if e in gen or not e.startswith(root)]
    if bad: print('error in generated', bad); print(r.stderr[-2000:]); break
    excluded|=errs
    print('iter',it,'new errors',len(errs),'excluded',len(excluded),file=sys.stderr)
open(ST+'/excluded.txt','w').write('\n'.join(sorted(os.path.relpath(f,root) for f in excluded))+'\n')
print('compiled',len(files)-len(excluded),'of',len(files),'excluded',len(excluded))
