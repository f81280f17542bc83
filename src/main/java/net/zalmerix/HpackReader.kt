/*
 * Decodes HPACK integers and literal or Huffman-coded strings, and keeps a dynamic header table
 * indexed after the static table. The array fills from the end backwards, with the newest entry at
 * nextHeaderIndex + 1 and the oldest in the last slot. Insertion evicts oldest entries to respect
 * maxDynamicTableByteCount, doubles the array when full, and appends every header to headerList.
 */
package net.zalmerix

import ag.I_2
import ag.i_2
import ag.l_2
import app.common.util.SdkUtils
import java.io.IOException

class HpackReader(input: ActionHandler) {

  val headerList = ArrayList<HpackHeader>()
  private val source: I_2 = SdkUtils.wrapSink(input)
  var dynamicTable: Array<HpackHeader?> = arrayOfNulls(8)
  var dynamicTableByteCount = 0
  var maxDynamicTableByteCount = 4096
  var headerCount = 0
  var nextHeaderIndex = dynamicTable.size - 1

  /**
   * Drops oldest entries from the array end until bytesToRecover is met, then shifts the survivors
   * up. For example, with size 8, entries at 5..7 and one evicted, entries 5 and 6 move to 6 and 7
   * and nextHeaderIndex becomes 5.
   */
  fun evictToRecoverBytes(bytesToRecover: Int): Int {
    var bytesToRecover = bytesToRecover
    var entriesToEvict = 0
    if (bytesToRecover > 0) {
      var j = dynamicTable.size - 1
      while (j >= nextHeaderIndex && bytesToRecover > 0) {
        bytesToRecover -= dynamicTable[j]!!.size
        dynamicTableByteCount -= dynamicTable[j]!!.size
        headerCount--
        entriesToEvict++
        j--
      }
      System.arraycopy(dynamicTable, nextHeaderIndex + 1, dynamicTable, nextHeaderIndex + 1 + entriesToEvict, headerCount)
      nextHeaderIndex += entriesToEvict
    }
    return entriesToEvict
  }

  /**
   * Index is 0-based: below the static table size it names a static entry, and an index equal to
   * that size is the newest dynamic entry.
   */
  fun getHeader(index: Int): l_2 {
    if (index >= 0 && index <= HpackStaticTable.STATIC_HEADER_TABLE.size - 1) {
      return HpackStaticTable.STATIC_HEADER_TABLE[index].name
    } else {
      val dynamicTableIndex = nextHeaderIndex + 1 + index - HpackStaticTable.STATIC_HEADER_TABLE.size
      if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTable.size) {
        return dynamicTable[dynamicTableIndex]!!.name
      }
      throw IOException("Header index too large ${index + 1}")
    }
  }

  fun insertIntoDynamicTable(entry: HpackHeader) {
    headerList.add(entry)
    val delta = entry.size
    // An entry larger than the whole table empties it and is not stored.
    if (delta > maxDynamicTableByteCount) {
      SdkUtils.fillAll(dynamicTable, null)
      nextHeaderIndex = dynamicTable.size - 1
      headerCount = 0
      dynamicTableByteCount = 0
      return
    }
    evictToRecoverBytes(dynamicTableByteCount + delta - maxDynamicTableByteCount)
    if (headerCount + 1 > dynamicTable.size) {
      // Old entries are copied into the upper half so the newest-first layout holds, leaving the
      // lower half free.
      val doubled = arrayOfNulls<HpackHeader>(dynamicTable.size * 2)
      System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
      nextHeaderIndex = dynamicTable.size - 1
      dynamicTable = doubled
    }
    dynamicTable[nextHeaderIndex--] = entry
    headerCount++
    dynamicTableByteCount += delta
  }

  fun readByteString(): l_2 {
    val firstByte = source.k().toInt()
    // The high bit of the first byte flags Huffman coding, and the low 7 bits start the length.
    val huffmanDecode = firstByte and 0x80 == 0x80 // 1NNNNNNN
    val length = readInt(firstByte and 0xff, 0x7f).toLong() // 01111111 max

    return if (huffmanDecode) {
      val decoded = i_2()
      var node = HuffmanTable.ROOT
      var currentByte = 0
      var bitPos = 0
      for (i in 0 until length) {
        val nextByte = source.k().toInt() and 0xff
        currentByte = (currentByte shl 8) or nextByte
        bitPos += 8
        // Steps the tree 8 bits at a time; a leaf consumes only its code's bits, leaving the rest
        // for the next code.
        while (bitPos >= 8) {
          val index = (currentByte ushr bitPos - 8) and 0xff
          node = node.children!![index]!!
          if (node.children == null) {
            decoded.A0(node.symbol)
            bitPos -= node.bits
            node = HuffmanTable.ROOT
          } else {
            bitPos -= 8
          }
        }
      }
      // Tail bits shorter than a full code are padding and end decoding.
      while (bitPos > 0) {
        val index = (currentByte shl 8 - bitPos) and 0xff
        node = node.children!![index]!!
        if (node.children != null || node.bits > bitPos) {
          break
        }
        decoded.A0(node.symbol)
        bitPos -= node.bits
        node = HuffmanTable.ROOT
      }
      decoded.V(decoded.S)
    } else source.r(length)
  }

  fun readInt(firstByte: Int, prefixMask: Int): Int {
    val prefix = firstByte and prefixMask
    // A prefix below the mask is the whole value; otherwise 7-bit continuation chunks are added,
    // e.g. prefix 0x7f then byte 0x05 gives 127 + 5 = 132.
    if (prefix < prefixMask) return prefix

    var result = prefixMask
    var shift = 0
    while (true) {
      val b = source.k().toInt() and 0xff
      if (shift > 28) throw IOException("HPACK integer overflow")
      val chunk = (b and 0x7f).toLong() shl shift
      if (result + chunk > Int.MAX_VALUE) throw IOException("HPACK integer overflow")
      result += chunk.toInt()
      if ((b and 0x80) != 0) {
        shift += 7
      } else {
        break
      }
    }
    return result
  }
}
