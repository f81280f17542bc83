/*
 * Encodes header lists in HPACK form into sink, using the reader's dynamic table layout so indices
 * agree. writeHeaders first emits any pending table-size updates. For each header it then picks an
 * indexed form for a full static or dynamic match, or a literal form otherwise, built by
 * writeByteString and writeInt.
 */
package net.zalmerix

import ag.i_2
import ag.l_2
import app.common.util.SdkUtils

class HpackWriter(private val sink: i_2) {

  private val useCompression = true
  private var dynamicTable: Array<HpackHeader?> = arrayOfNulls(8)
  private var emitTableSizeChange = false
  private var smallestHeaderTableSize = Int.MAX_VALUE
  private var headerTableSizeSetting = 4096
  var headerCount = 0
  var nextHeaderIndex = dynamicTable.size - 1
  var dynamicTableByteCount = 0

  /**
   * Same eviction as the reader, but the freed slots are also cleared to null.
   */
  private fun evictToRecoverBytes(bytesToRecover: Int) {
    var bytesToRecover = bytesToRecover
    if (bytesToRecover > 0) {
      var j = dynamicTable.size - 1
      var entriesToEvict = 0
      while (j >= nextHeaderIndex && bytesToRecover > 0) {
        bytesToRecover -= dynamicTable[j]!!.size
        dynamicTableByteCount -= dynamicTable[j]!!.size
        headerCount--
        entriesToEvict++
        j--
      }
      System.arraycopy(dynamicTable, nextHeaderIndex + 1, dynamicTable, nextHeaderIndex + 1 + entriesToEvict, headerCount)
      dynamicTable.fill(null, nextHeaderIndex + 1, nextHeaderIndex + 1 + entriesToEvict)
      nextHeaderIndex += entriesToEvict
    }
  }

  private fun insertIntoDynamicTable(entry: HpackHeader) {
    val delta = entry.size

    // Oversized entries empty the table and are not stored.
    if (delta > headerTableSizeSetting) {
      SdkUtils.fillRange(dynamicTable, null, 0, dynamicTable.size)
      nextHeaderIndex = dynamicTable.size - 1
      headerCount = 0
      dynamicTableByteCount = 0
      return
    }

    evictToRecoverBytes(dynamicTableByteCount + delta - headerTableSizeSetting)
    if (headerCount + 1 > dynamicTable.size) {
      val doubled = arrayOfNulls<HpackHeader?>(dynamicTable.size * 2)
      System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
      nextHeaderIndex = dynamicTable.size - 1
      dynamicTable = doubled
    }
    dynamicTable[nextHeaderIndex--] = entry
    headerCount++
    dynamicTableByteCount += delta
  }

  private fun writeByteString(data: l_2) {
    if (useCompression) {
      var huffmanBitCount = 0L
      for (i in 0 until data.c()) {
        val b = data.h(i)
        huffmanBitCount += HuffmanTable.CODE_LENGTHS[b.toInt() and 0xff]
      }

      // Rounds bits up to bytes, e.g. 13 bits gives 2; Huffman is used only when it is strictly
      // shorter than the raw bytes.
      if ((huffmanBitCount + 7 shr 3).toInt() < data.c()) {
        val huffmanBytes = i_2()

        var current = 0L
        var n = 0
        for (i in 0 until data.c()) {
          val b = data.h(i).toInt() and 0xff
          val code = HuffmanTable.CODES[b]
          val codeBitCount = HuffmanTable.CODE_LENGTHS[b].toInt()
          current = current shl codeBitCount or code.toLong()
          n += codeBitCount

          // Flushes each complete byte from the top of the pending bits, keeping n leftover bits.
          while (n >= 8) {
            n -= 8
            huffmanBytes.A0((current shr n).toInt())
          }
        }

        // Pads the last partial byte with 1 bits: with n = 3 the code shifts left 5 and ORs in 31.
        if (n > 0) {
          current = current shl 8 - n
          current = current or (255L ushr n)
          huffmanBytes.A0(current.toInt())
        }

        val huffmanString = huffmanBytes.V(huffmanBytes.S)
        // A length prefix with the high bit set marks the string as Huffman coded.
        writeInt(huffmanString.c(), 0x7f, 128) // 1LLLLLLL
        sink.y0(huffmanString)
      } else {
        writeInt(data.c(), 0x7f, 0) // 0LLLLLLL
        sink.y0(data)
      }
    } else {
      writeInt(data.c(),0x7f, 0) // 0LLLLLLL
      sink.y0(data)
    }
  }

  fun writeHeaders(cachedHeaders: ArrayList<HpackHeader>) {
    val len: Int

    // When the size dropped below the current setting, the smallest value is sent first, then the
    // current setting, both with a 5-bit prefix.
    if (emitTableSizeChange) {
      if (smallestHeaderTableSize < headerTableSizeSetting) {
        writeInt(smallestHeaderTableSize, 0x1f, 32) // 001NNNNN
      }

      emitTableSizeChange = false
      smallestHeaderTableSize = Int.MAX_VALUE
      writeInt(headerTableSizeSetting, 0x1f, 32) // 001NNNNN
    }

    len = cachedHeaders.size
    for (i in 0 until len) {
      val header = cachedHeaders[i]

      // Is it in static table? Determine static table index
      val name = header.name.o()
      val nameIndex = HpackStaticTable.NAME_TO_FIRST_INDEX[name]
      val value = header.value
      var headerIndex: Int
      var headerNameIndex: Int
      if (nameIndex != null) {
        // The static lookup yields a 0-based index, while the encoded index is 1-based.
        headerNameIndex = nameIndex + 1
        // For name indices 2 through 7, the value is checked against this entry and the next one,
        // giving a full static match.
        if (headerNameIndex >= 2 && headerNameIndex < 8) {
          if (HpackStaticTable.STATIC_HEADER_TABLE[nameIndex].value == value) {
            // Both name and value are in static table
            headerIndex = headerNameIndex
          } else if (HpackStaticTable.STATIC_HEADER_TABLE[headerNameIndex].value == value) {
            headerIndex = nameIndex + 2
          } else {
            headerIndex = -1
          }
        } else headerIndex = -1
      } else {
        headerNameIndex = -1
        headerIndex = -1
      }

      if (headerIndex == -1) { // No full match in the static table, look in the dynamic headers
        // dynamic table lookups require linear search
        for (j in nextHeaderIndex + 1 until dynamicTable.size) {
          if (dynamicTable[j]!!.name == name) {
            if (dynamicTable[j]!!.value == value) {
              headerIndex = j - nextHeaderIndex + HpackStaticTable.STATIC_HEADER_TABLE.size
              break
            }
            if (headerNameIndex == -1) {
              headerNameIndex = j - nextHeaderIndex + HpackStaticTable.STATIC_HEADER_TABLE.size
            }
          }
        }
      }

      if (headerIndex != -1) {
        // Name and value match
        writeInt(headerIndex, 0x7f, 128) // 1NNNNNNN
      } else if (headerNameIndex == -1) {
        // No name match in the static or dynamic table
        sink.A0(64) // 0100 0000
        // Append name
        writeByteString(name)
        // Append value
        writeByteString(value)
        // Caching it lets a later identical header be sent as an indexed integer.
        insertIntoDynamicTable(header)
      } else if (name.k(0, HpackHeader.pseudoHeaderPrefix, HpackHeader.pseudoHeaderPrefix.c()) && HpackHeader.authorityName != name) {
        // Pseudo headers other than the authority are not added to the dynamic table
        writeInt(headerNameIndex, 0xf, 0) // 0000NNNN
        writeByteString(value)
      } else {
        // Known name with a new value: a literal with incremental indexing using a 6-bit name
        // index, then cached.
        writeInt(headerNameIndex, 0x3f, 64) // 01NNNNNN
        writeByteString(value)
        insertIntoDynamicTable(header)
      }
    }
  }

  /**
   * Writes the prefix with bits ORed into the first byte, then 7-bit groups low first with a
   * continuation flag. For example, 1337 with mask 0x1f and bits 0 emits 31, then the remaining
   * 1306 as 154 and 10.
   */
  private fun writeInt(value: Int, prefixMask: Int, bits: Int) {
    if (value < prefixMask) {
      sink.A0(bits or value)
      return
    }
    sink.A0(bits or prefixMask)
    var value = value
    value -= prefixMask
    while (value >= 0x80) {
      val b = value and 0x7f
      sink.A0(b or 0x80)
      value = value ushr 7
    }
    sink.A0(value)
  }
}
