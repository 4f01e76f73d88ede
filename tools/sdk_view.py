#!/usr/bin/env python3
"""Rewrites Android framework class files as the SDK's android.jar shows them to apps.

The Robolectric android-all jar that the main code compiles against is the real framework. It keeps
package-private abstract methods (android.widget.AbsSpinner.layout(int,boolean)) that the SDK's
android.jar hides, and javac then refuses every app subclass of such a class. This script drops the
package-private abstract methods of each class file named on the command line, in place. The result is
used for compiling only; tests and the app run on the untouched framework.
"""
import struct, sys

def strip(path):
    data = open(path, 'rb').read()
    pos = 8
    count = struct.unpack_from('>H', data, pos)[0]; pos += 2
    i = 1
    while i < count:  # skip the constant pool
        tag = data[pos]; pos += 1
        if tag == 1: pos += 2 + struct.unpack_from('>H', data, pos)[0]
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18): pos += 4
        elif tag in (5, 6): pos += 8; i += 1
        elif tag in (7, 8, 16, 19, 20): pos += 2
        elif tag == 15: pos += 3
        else: raise ValueError('constant tag %d' % tag)
        i += 1
    pos += 6
    pos += 2 + 2 * struct.unpack_from('>H', data, pos)[0]  # interfaces

    def members(pos):
        n = struct.unpack_from('>H', data, pos)[0]; pos += 2
        spans = []
        for _ in range(n):
            start = pos
            flags = struct.unpack_from('>H', data, pos)[0]; pos += 6
            attrs = struct.unpack_from('>H', data, pos)[0]; pos += 2
            for _ in range(attrs):
                pos += 6 + struct.unpack_from('>I', data, pos + 2)[0]
            spans.append((start, pos, flags))
        return pos, spans

    fields_end, _ = members(pos)
    methods_at = fields_end
    methods_end, spans = members(methods_at)
    # abstract (0x0400) and neither public (1), private (2) nor protected (4)
    keep = [data[s:e] for s, e, f in spans if not (f & 0x0400 and not f & 0x0007)]
    out = data[:methods_at] + struct.pack('>H', len(keep)) + b''.join(keep) + data[methods_end:]
    open(path, 'wb').write(out)
    return len(spans) - len(keep)

if __name__ == '__main__':
    for p in sys.argv[1:]:
        print('%s: %d package-private abstract method(s) hidden' % (p, strip(p)))
