#!/usr/bin/env python3
"""Points an AAR's classes and layouts from the old support library at AndroidX, as Gradle's
jetifier does: uCrop 2.2.0, the last uCrop on Maven Central, is built against the support library.

Usage: jetify.py <unpacked-aar-folder>  (rewrites classes.jar and res/layout*/*.xml in place)
"""
import glob
import io
import struct
import sys
import zipfile

NAMES = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v7/app/ActionBar", b"androidx/appcompat/app/ActionBar"),
    (b"android/support/v7/app/AppCompatActivity", b"androidx/appcompat/app/AppCompatActivity"),
    (b"android/support/v7/widget/Toolbar", b"androidx/appcompat/widget/Toolbar"),
]
# Constant pool entry sizes after the tag byte, for every tag but UTF8 (1).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def remap_class(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def main(folder):
    jar = folder + "/classes.jar"
    buffer = io.BytesIO()
    with zipfile.ZipFile(jar) as source, zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as target:
        for item in source.infolist():
            data = source.read(item)
            target.writestr(item, remap_class(data) if item.filename.endswith(".class") else data)
    with open(jar, "wb") as f:
        f.write(buffer.getvalue())
    for layout in glob.glob(folder + "/res/layout*/*.xml"):
        with open(layout, "rb") as f:
            text = f.read()
        for old, new in NAMES:
            text = text.replace(old.replace(b"/", b"."), new.replace(b"/", b"."))
        with open(layout, "wb") as f:
            f.write(text)


if __name__ == "__main__":
    main(sys.argv[1])
