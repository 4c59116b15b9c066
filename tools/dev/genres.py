#!/usr/bin/env python3
"""Generate plain resources for the R fields that the given java files use.
usage: genres.py all|built   (built = files not in target/fp/excluded.txt)"""
import re,os,sys,glob,zlib,struct,json
import os as _os
root=_os.getcwd()
ST=root+'/target/fp'
_os.makedirs(ST,exist_ok=True)
src=root+'/src/main/java'
res=root+'/src/main/res'
HAND_LAYOUTS={'activity_main','activity_guide_page','item_guide_page','activity_splash','view_loading'}
files=sorted(glob.glob(src+'/**/*.java',recursive=True))
if sys.argv[1]=='built':
    ex={root+'/'+l.strip() for l in open(ST+'/excluded.txt') if l.strip()}
    files=[f for f in files if f not in ex]
over=json.load(open(root+'/tools/dev/res-texts.json')) if os.path.exists(root+'/tools/dev/res-texts.json') else {}
used={}  # type -> set
layout_views={}  # layout -> {id: type}
fmt_strings=set()
def fqn_map(text):
    m={}
    for imp in re.findall(r'^import ([\w.]+);',text,re.M):
        m[imp.rsplit('.',1)[1]]=imp
    return m
SIMPLE_PKGS=('android.widget.','android.view.','android.webkit.')
def xml_type(simple,imports,pkg):
    f=imports.get(simple)
    if f is None:
        if os.path.exists(src+'/'+pkg.replace('.','/')+'/'+simple+'.java'): f=pkg+'.'+simple
        else: return simple
    for p in SIMPLE_PKGS:
        if f.startswith(p) and f.count('.')==2: return simple
    return f
for f in files:
    t=open(f).read()
    if 'import com.galbeto.auction.R;' not in t and not t.startswith('package com.galbeto.auction;'):
        if not re.search(r'^package com\.galbeto\.auction[.;]',t,re.M) or 'R.' not in t: pass
    for typ,name in re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)',t):
        used.setdefault(typ,set()).add(name)
    for name in re.findall(r'getString\(\s*R\.string\.(\w+)\s*,',t): fmt_strings.add(name)
    layouts=re.findall(r'(?<![\w.])R\.layout\.(\w+)',t)
    if not layouts: continue
    views={}
    pkg=re.search(r'^package ([\w.]+);',t,re.M).group(1)
    base=f[:-5]
    for b in glob.glob(base+'_ViewBinding.java')+glob.glob(base+'$*_ViewBinding.java'):
        bt=open(b).read(); im=fqn_map(bt)
        for vid,typ in re.findall(r'R\.id\.(\w+), "[^"]*", (\w+)\.class',bt):
            views[vid]=xml_type(typ,im,pkg)
        for vid in re.findall(r'findRequiredView\(source, R\.id\.(\w+)',bt):
            views.setdefault(vid,'View')
    im=fqn_map(t)
    for typ,vid in re.findall(r'\((\w+)\)\s*(?:\w+\.)*findViewById\(R\.id\.(\w+)\)',t):
        views.setdefault(vid,xml_type(typ,im,pkg))
    for typ,vid in re.findall(r'(\w+)\s+\w+\s*=\s*(?:\w+\.)*findViewById\(R\.id\.(\w+)\)',t):
        views.setdefault(vid,xml_type(typ,im,pkg))
    for vid in re.findall(r'findViewById\(R\.id\.(\w+)\)',t):
        views.setdefault(vid,'View')
    for l in layouts:
        layout_views.setdefault(l,{}).update(views)
os.makedirs(res+'/layout',exist_ok=True)
# layouts
state=[]
lay_over=over.get('layout',{})
for l in sorted(used.get('layout',())):
    if l in HAND_LAYOUTS: continue
    lp=res+'/layout/%s.xml'%l
    if os.path.exists(lp) and '<!-- hand-written -->' in open(lp).read(): continue
    views=layout_views.get(l,{})
    views.update(lay_over.get(l,{}))
    out=['<?xml version="1.0" encoding="utf-8"?>','<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"','    android:layout_width="match_parent"','    android:layout_height="wrap_content"','    android:orientation="vertical">']
    for vid,typ in sorted(views.items()):
        if typ in ('View',) :
            out.append('\n    <TextView\n        android:id="@+id/%s"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content"\n        android:text="%s" />'%(vid,vid))
            continue
        extra=''
        if typ in ('Button','TextView','CheckBox','RadioButton','CheckedTextView') or typ.endswith('Button'):
            extra='\n        android:text="%s"'%vid
        if typ in ('EditText',) or typ.endswith('EditText'):
            extra='\n        android:hint="%s"'%vid
        h='wrap_content'
        out.append('\n    <%s\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="%s"%s />'%(typ,vid,h,extra))
    out.append('</LinearLayout>\n')
    open(res+'/layout/%s.xml'%l,'w').write('\n'.join(out))
    state.append(l)
# remove stale generated layouts
old=json.load(open(ST+'/gen_layouts.json')) if os.path.exists(ST+'/gen_layouts.json') else []
for l in old:
    lp=res+'/layout/%s.xml'%l
    if l not in state and os.path.exists(lp) and '<!-- hand-written -->' not in open(lp).read(): os.remove(lp)
json.dump(state,open(ST+'/gen_layouts.json','w'))
# values
def values_file(name,entries):
    open(res+'/values/%s.xml'%name,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+''.join(entries)+'</resources>\n')
hand=over.get('string',{})
ent=[]
for n in sorted(used.get('string',set())|set(hand)):
    v=hand.get(n) or n.replace('_',' ')
    if n in fmt_strings and '%' not in v: v+=' %1$s'
    ent.append('    <string name="%s">%s</string>\n'%(n,v))
values_file('strings',ent)
ent=[]
for n in sorted(used.get('color',set())|set(over.get('color',{}))):
    v=over.get('color',{}).get(n)
    m=re.match(r'color_([0-9a-fA-F]{8}|[0-9a-fA-F]{6})$',n)
    if not v: v='#'+m.group(1) if m else '#ff333333'
    ent.append('    <color name="%s">%s</color>\n'%(n,v))
values_file('colors',ent)
ent=[]
for n in sorted(used.get('dimen',set())):
    m=re.match(r'[xy](\d+)$',n)
    v=over.get('dimen',{}).get(n) or ('%sdp'%(int(m.group(1))//2) if m else '12dp')
    ent.append('    <dimen name="%s">%s</dimen>\n'%(n,v))
values_file('dimens',ent)
# ids used in code but defined in no layout
lay_ids=set()
for l in glob.glob(res+'/layout/*.xml'):
    lay_ids|=set(re.findall(r'@\+id/(\w+)',open(l).read()))
ids=sorted((used.get('id',set())|set(over.get('id',[])))-lay_ids)
values_file('ids',['    <item type="id" name="%s" />\n'%i for i in ids])
# art
def png(path,rgb):
    w=h=16
    raw=b''.join(b'\x00'+bytes(rgb)*w for _ in range(h))
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    open(path,'wb').write(b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',w,h,8,2,0,0,0))+chunk(b'IDAT',zlib.compress(raw,9))+chunk(b'IEND',b''))
for typ in ('drawable','mipmap'):
    os.makedirs(res+'/'+typ,exist_ok=True)
    for n in sorted(used.get(typ,())):
        if glob.glob(res+'/%s/%s.*'%(typ,n)): continue
        hsh=zlib.crc32(n.encode())
        png(res+'/%s/%s.png'%(typ,n),(60+hsh%140,60+(hsh>>8)%140,60+(hsh>>16)%140))
print('layouts',len(state),'strings',len(used.get('string',())),'ids',len(ids))
