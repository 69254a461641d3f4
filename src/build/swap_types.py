#!/usr/bin/env python3
"""Gives resource type 0x01 to anim and 0x02 to attr in a linked resource apk and its R.java files.

The code loads its first-run fade animation by the number 0x7f010054, an anim id of type 0x01, but
Debian's aapt always gives type 0x01 to attr ("First type is not attr!"). aapt links anim as type 0x02
(public.xml pins the fade at 0x7f020054); this swaps the two type ids in the resource table, in every
resource id that the table and the compiled XML files hold, and in the generated R.java files.
Usage: swap_types.py <resources.ap_> <R dir>
"""
import os, re, struct, sys, zipfile

REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap(rid):
    if rid >> 24 == 0x7f and (rid >> 16) & 0xff in (1, 2):
        return rid ^ 0x00030000
    return rid


def fix_id(buf, at):
    struct.pack_into("<I", buf, at, swap(struct.unpack_from("<I", buf, at)[0]))


def fix_value(buf, at):
    """A Res_value at at: its data is swapped where it names a resource."""
    if buf[at + 3] in REF_TYPES:
        fix_id(buf, at + 4)


def fix_table(buf):
    pkg = 12 + struct.unpack_from("<I", buf, 16)[0]  # after the table header and the global string pool
    header_size = struct.unpack_from("<H", buf, pkg + 2)[0]
    types = pkg + struct.unpack_from("<I", buf, pkg + 268)[0]
    strings_start = types + struct.unpack_from("<I", buf, types + 20)[0]
    utf8 = struct.unpack_from("<I", buf, types + 16)[0] & 0x100
    first, second = (strings_start + struct.unpack_from("<I", buf, types + 28 + 4 * i)[0] for i in (0, 1))
    length = (2 + 4) if utf8 else (2 + 8)
    if buf[first:first + length].decode("latin-1").replace("\0", "")[-4:] != "attr":
        sys.exit("swap_types: the first resource type is not attr")
    buf[first:first + length], buf[second:second + length] = buf[second:second + length], buf[first:first + length]
    end = pkg + struct.unpack_from("<I", buf, pkg + 4)[0]
    at = pkg + header_size
    while at < end:
        kind, hsize, size = struct.unpack_from("<HHI", buf, at)
        if kind in (0x0201, 0x0202) and buf[at + 8] in (1, 2):
            buf[at + 8] ^= 3
        if kind == 0x0201:
            count, entries = struct.unpack_from("<II", buf, at + 12)
            for i in range(count):
                offset = struct.unpack_from("<I", buf, at + hsize + 4 * i)[0]
                if offset == 0xFFFFFFFF:
                    continue
                entry = at + entries + offset
                esize, flags = struct.unpack_from("<HH", buf, entry)
                if flags & 1:
                    fix_id(buf, entry + 8)
                    for m in range(struct.unpack_from("<I", buf, entry + 12)[0]):
                        fix_id(buf, entry + esize + 12 * m)
                        fix_value(buf, entry + esize + 12 * m + 4)
                else:
                    fix_value(buf, entry + esize)
        at += size


def fix_xml(buf):
    at = struct.unpack_from("<H", buf, 2)[0]
    while at < len(buf):
        kind, hsize, size = struct.unpack_from("<HHI", buf, at)
        if kind == 0x0180:
            for i in range(at + hsize, at + size, 4):
                fix_id(buf, i)
        elif kind == 0x0102:
            start, asize, count = struct.unpack_from("<HHH", buf, at + hsize + 8)
            for i in range(count):
                fix_value(buf, at + hsize + start + asize * i + 12)
        elif kind == 0x0104:
            fix_value(buf, at + hsize + 4)
        at += size


def main(apk, rdir):
    with zipfile.ZipFile(apk) as z:
        entries = [(info, bytearray(z.read(info))) for info in z.infolist()]
    for info, data in entries:
        if info.filename == "resources.arsc":
            fix_table(data)
        elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
            fix_xml(data)
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in entries:
            z.writestr(info, bytes(data))
    for folder, _, files in os.walk(rdir):
        for name in files:
            path = os.path.join(folder, name)
            with open(path) as f:
                text = f.read()
            with open(path, "w") as f:
                f.write(re.sub(r"0x7f0([12])", lambda m: "0x7f0" + str(3 - int(m.group(1))), text))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
