#!/usr/bin/env python3
"""Puts android:lStar (API 31) back into each generated R's ColorStateListItem styleable.

aapt is linked against the API 29 framework, so prepare.sh drops android:lStar from core's values; core's
ColorStateListInflaterCompat still reads R.styleable.ColorStateListItem_android_lStar, which the framework
of the Robolectric run (API 35) resolves. Usage: lstar.py R.java...
"""
import re
import sys

LSTAR = 0x01010647  # android.R.attr.lStar

for path in sys.argv[1:]:
    text = open(path).read()
    match = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', text)
    if not match or 'ColorStateListItem_android_lStar' in text:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', match.group(1))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:match.start(1)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[match.end(1):]

    def shift(m):
        index = int(m.group(2))
        return m.group(1) + str(index + 1 if index >= pos else index) + ';'
    text = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', shift, text)
    text = text.replace('public static final int ColorStateListItem_alpha',
                        'public static final int ColorStateListItem_android_lStar = %d;\n'
                        '        public static final int ColorStateListItem_alpha' % pos, 1)
    open(path, 'w').write(text)
