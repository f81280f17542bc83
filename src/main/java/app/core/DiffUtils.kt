/*
 * Compares an old and a new list of items and turns the result into edits on a chain of nodes.
 * diff searches each old/new index range from both ends until the two searches overlap, records
 * the matching run found there as an (old start, new start, length) triple, and pushes the ranges
 * before and after it for further splitting. It then walks the recorded triples, removing old
 * nodes before each run, inserting new ones, and updating nodes along the run, all through the
 * state held by differ. formatMessage is a separate helper that fills %s placeholders leniently.
 */
package app.core

import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs

object DiffUtils {

    /**
     * Finds the matching diagonals between [oldSize] old and [newSize] new items, comparing them
     * through [differ], and then applies the removals, insertions and updates to the nodes that
     * [differ] walks.
     */
    fun diff(oldSize: Int, newSize: Int, differ: J.c0_2) {
        // maxIterations is half the combined size, rounded up; 5 old and 3 new items give 4. No
        // subrange needs more rounds, since its own sizes are never larger.
        val maxIterations = (oldSize + newSize + 1) / 2

        val intVector = W7.j_2(maxIterations * 3)
        val stack = W7.j_2(maxIterations * 4)
        // The search starts with one range covering old indices 0 until oldSize and new indices 0
        // until newSize, in that argument order.
        stack.g(0, oldSize, 0, newSize)
        // bound covers diagonals -maxIterations through maxIterations with zIndex = maxIterations
        // as the centre; d stays below maxIterations, so the k - 1 and k + 1 reads stay inside
        // both tables.
        val bound = maxIterations * 2 + 1
        val forward = IntArray(bound)
        val reverse = IntArray(bound)
        // Entries 0 and 1 hold the old and new start of the overlap window, 2 and 3 its old and
        // new end, and 4 is 0 for a forward hit or 1 for a reverse hit.
        val windowResult = IntArray(5)
        while (stack.T != 0) {
            // pop the next range: old start/end and new start/end
            val values = stack.S
            // Values are read from the end of stack.S, lowering stack.T before each read, so they
            // come back in the reverse of the order given to stack.g: new end, new start, old end,
            // old start.
            stack.T -= 1
            val lowUpperLimitY = values[stack.T]
            stack.T -= 1
            val lowLimitY = values[stack.T]
            stack.T -= 1
            val upperLimitX = values[stack.T]
            stack.T -= 1
            val lowUpperLimitX = values[stack.T]
            // m and m2 are the old and new lengths of the range.
            val m = upperLimitX - lowUpperLimitX
            val m2 = lowUpperLimitY - lowLimitY
            // A range with no old or no new items cannot hold a matching run, so it is not
            // searched or split; its items become plain removals or insertions in the edit pass
            // below.
            if (m >= 1 && m2 >= 1) {
                // Half the combined length, rounded up: a 3-by-2 range gives (3 + 2 + 1) / 2 = 3
                // rounds of d.
                val minimaxNumSteps = (m + m2 + 1) / 2
                val zIndex = bound / 2

                // init fwd + rev end configs
                forward[zIndex + 1] = lowUpperLimitX
                // Seeding diagonal 1 in both tables lets round d = 0, which takes its start from k
                // + 1, begin at the old start going forward and at the old end going backward.
                reverse[zIndex + 1] = upperLimitX
                var d = 0
                while (d < minimaxNumSteps) {
                    // diffCoarse is old length minus new length; forward diagonal r and reverse
                    // diagonal k lie on the same line when k = diffCoarse - r, because forward
                    // diagonals are counted from the start corner and reverse ones from the end
                    // corner.
                    val diffCoarse = m - m2
                    // With an odd difference the searches first meet during a forward pass, with
                    // an even one during a reverse pass, so each pass checks for overlap only in
                    // its own case.
                    val odd = abs(diffCoarse) % 2 == 1
                    var found = false

                    // forward search forward[k] = max x for d-path with diagonal k
                    var r = -d
                    while (r <= d) {
                        val startX: Int
                        var x: Int
                        // Diagonal -d can only be reached from r + 1 and diagonal d only from r -
                        // 1; otherwise the neighbour that got further in old wins, and a tie goes
                        // to r - 1, whose step adds one to x.
                        if (r != -d && (r == d || forward[r + 1 + zIndex] <= forward[r - 1 + zIndex])) {
                            startX = forward[r - 1 + zIndex]
                            x = startX + 1
                        } else {
                            startX = forward[r + 1 + zIndex]
                            x = startX
                        }
                        // The diagonal fixes y: r = (x - old start) - (y - new start), so with
                        // both starts at 0, x = 3 and r = 1 give y = 2.
                        var y = x - lowUpperLimitX + lowLimitY - r
                        // A step from r + 1 leaves x unchanged and moves one along new, so the
                        // point before that step is one lower in y; round 0 has no step.
                        val startY = if (d != 0 && x == startX) y - 1 else y

                        // Look for a diagonal
                        while (x < upperLimitX && y < lowUpperLimitY && differ.a(x, y)) {
                            x++
                            y++
                        }
                        forward[zIndex + r] = x

                        // terminal
                        if (odd) {
                            val backwardK = diffCoarse - r
                            // The reverse table holds only diagonals -(d - 1) through d - 1 from
                            // the previous round, hence the narrower check; the searches overlap
                            // once the reverse x on the matching diagonal is not beyond the
                            // forward x.
                            if (backwardK >= -d + 1 && backwardK <= d - 1 && reverse[zIndex + backwardK] <= x) {
                                windowResult[0] = startX
                                windowResult[1] = startY
                                windowResult[2] = x
                                windowResult[3] = y
                                // 0 marks a forward hit: (startX, startY) lies before its one step
                                // and (x, y) at the end of the run.
                                windowResult[4] = 0
                                found = true
                                break
                            }
                        }
                        // Diagonals reached in one round share the parity of d, so r moves in
                        // steps of two.
                        r += 2
                    }

                    if (!found) {
                        val isEvenDiff = diffCoarse % 2 == 0

                        // reverse search reverse[k] = min x for d-path with diagonal k
                        var k = -d
                        while (k <= d) {
                            val startX: Int
                            var x: Int
                            // Mirror of the forward choice: the neighbour that reached the smaller
                            // old index wins, and a tie goes to k - 1, whose step subtracts one
                            // from x.
                            if (k != -d && (k == d || reverse[k + 1 + zIndex] >= reverse[k - 1 + zIndex])) {
                                startX = reverse[k - 1 + zIndex]
                                x = startX - 1
                            } else {
                                startX = reverse[k + 1 + zIndex]
                                x = startX
                            }
                            // Reverse diagonals are counted from the end corner: k = (old end - x)
                            // - (new end - y).
                            var y = lowUpperLimitY - (upperLimitX - x - k)
                            // A step from k + 1 leaves x unchanged and moves one back along new,
                            // so the point after that step is one higher in y.
                            val startY = if (d != 0 && x == startX) y + 1 else y

                            // reverse search: Look for a diagonal
                            while (x > lowUpperLimitX && y > lowLimitY && differ.a(x - 1, y - 1)) {
                                x--
                                y--
                            }
                            reverse[zIndex + k] = x

                            // terminal
                            if (isEvenDiff) {
                                val forwardK = diffCoarse - k
                                // After this round's forward pass the forward table covers -d
                                // through d, so the full range is checked; overlap means the
                                // forward x on that diagonal has reached the reverse x.
                                if (forwardK >= -d && forwardK <= d && forward[zIndex + forwardK] >= x) {
                                    windowResult[0] = x
                                    windowResult[1] = y
                                    windowResult[2] = startX
                                    windowResult[3] = startY
                                    // 1 marks a reverse hit: (x, y) is the start of the run and
                                    // (startX, startY) lies after the one step at its far end.
                                    windowResult[4] = 1
                                    found = true
                                    break
                                }
                            }
                            k += 2
                        }
                    }

                    // With no overlap this round, the search widens by one edit and runs both
                    // passes again.
                    if (!found) {
                        d++
                        continue
                    }

                    // compare sub-windows
                    if (Z4_2.a(windowResult) > 0) {
                        // min1 and min2 are the window's spans along new and along old; they
                        // differ only when the window includes a step, as in a forward hit whose
                        // step went along new, where min1 = min2 + 1.
                        val min1 = windowResult[3] - windowResult[1]
                        val min2 = windowResult[2] - windowResult[0]

                        // A forward hit begins with its step, so the run starts one further along
                        // the longer side: one higher in new when the new span is larger,
                        // otherwise one further in old; a reverse hit's step is at the far end, so
                        // its recorded start is already the run's start.
                        if (min1 != min2) {
                            // adjust when hit wall
                            if (windowResult[4] != 0) {
                                intVector.f(windowResult[0], windowResult[1], Z4_2.a(windowResult))
                            } else if (min1 > min2) {
                                intVector.f(windowResult[0], windowResult[1] + 1, Z4_2.a(windowResult))
                            } else {
                                intVector.f(windowResult[0] + 1, windowResult[1], Z4_2.a(windowResult))
                            }
                        } else {
                            // Equal spans mean the window has no step, so the run starts at the
                            // window start and is min2 long.
                            intVector.f(windowResult[0], windowResult[1], min2)
                        }
                    }

                    // The part before the window and the part after it become new ranges; the
                    // after part is pushed last and is therefore read first.
                    stack.g(lowUpperLimitX, windowResult[0], lowLimitY, windowResult[1])
                    stack.g(windowResult[2], upperLimitX, windowResult[3], lowUpperLimitY)
                    // Ends the d loop for this range; the outer loop moves on to the next range
                    // read from stack.
                    break
                }
            }
        }

        val size = intVector.T
        // Every recorded run adds three entries, so the count has to be a multiple of three before
        // the runs are walked in threes.
        if (size % 3 != 0) {
            t0_2.c("Array size not a multiple of 3")
        }
        var oldIndex = 0
        if (size > 3) {
            intVector.h(0, size - 3)
        }
        // A zero-length run at (oldSize, newSize) is appended so the final pass of the loop
        // removes every remaining old node and inserts every remaining new one.
        intVector.f(oldSize, newSize, 0)
        var newIndex = 0
        var position = 0
        while (position < intVector.T) {
            val diagonals = intVector.S
            var diagonalSize = diagonals[position + 2]
            // A diagonal begins at its stored position.
            val oldDiagonalStart = diagonals[position]
            val newDiagonalStart = diagonals[position + 1]
            position += 3

            // remove the old nodes before the diagonal
            var chain: s1.c0_2
            // chain is read before the exit test, so it always holds differ.W when the insertion
            // loop uses it, even when no node is removed.
            do {
                chain = differ.W as s1.c0_2
                if (oldIndex >= oldDiagonalStart) {
                    break
                }
                val child = (differ.T as T0.p_2).W!!
                // Only when bit 2 of child.T is set is its coordinator spliced out: the neighbours
                // read through e0 and d0 are linked directly to each other, and wrapped is then
                // passed to s1.c0_2.a.
                if ((child.T and 2) != 0) {
                    val coordinator = child.Y!!
                    val wrappedBy = coordinator.e0
                    val wrapped = coordinator.d0!!
                    if (wrappedBy != null) {
                        wrappedBy.d0 = wrapped
                    }
                    wrapped.e0 = wrappedBy
                    s1.c0_2.a(chain, differ.T as T0.p_2, wrapped)
                }
                // differ.T takes what s1.c0_2.c returns for the child, and oldIndex moves past the
                // removed item.
                differ.T = s1.c0_2.c(child)
                oldIndex++
            } while (true)

            // insert the new nodes before the diagonal
            while (newIndex < newDiagonalStart) {
                // New elements are read from differ.V at newIndex shifted by differ.R; the update
                // loop below uses the same offset for both lists.
                val elementIndex = differ.R + newIndex
                val parent = differ.T as T0.p_2
                val element = (differ.V as I0.d_2).R[elementIndex] as T0.o
                val inserted = s1.c0_2.b(element, parent)
                differ.T = inserted
                // When differ.S is false the inserted node only has its Z flag set; otherwise it
                // is linked into the coordinator chain immediately.
                if (differ.S) {
                    val previousCoordinator = inserted.W!!.Y!!
                    val layoutModifier = s1.p_2.c(differ.T as T0.p_2)
                    if (layoutModifier != null) {
                        // With a layout modifier a new coordinator is placed ahead of the inserted
                        // node's own: it takes over previousCoordinator.e0, points d0 at
                        // previousCoordinator, and becomes that coordinator's e0.
                        val coordinator: s1.h0_2 = s1.D_2(chain.a, layoutModifier)
                        (differ.T as T0.p_2).t0(coordinator)
                        s1.c0_2.a(chain, differ.T as T0.p_2, coordinator)
                        coordinator.e0 = previousCoordinator.e0
                        coordinator.d0 = previousCoordinator
                        previousCoordinator.e0 = coordinator
                    } else {
                        (differ.T as T0.p_2).t0(previousCoordinator)
                    }
                    (differ.T as T0.p_2).k0()
                    (differ.T as T0.p_2).q0()
                    s1.i0_2.a(differ.T as T0.p_2)
                } else {
                    inserted.Z = true
                }
                newIndex++
            }

            // update the nodes along the diagonal
            while (diagonalSize-- > 0) {
                // Each step moves differ.T to its W child before pairing the old element at
                // oldIndex with the new one at newIndex.
                differ.T = (differ.T as T0.p_2).W!!
                val offset = differ.R
                val previous = (differ.U as I0.d_2).R[offset + oldIndex] as T0.o
                val next = (differ.V as I0.d_2).R[offset + newIndex] as T0.o
                // s1.c0_2.h runs only when the two elements are not equal by equals, so unchanged
                // items along a run are left alone.
                if (previous != next) {
                    s1.c0_2.h(previous, next, differ.T as T0.p_2)
                }
                oldIndex++
                newIndex++
            }
        }
    }

    /**
     * Substitutes each {@code %s} in {@code template} with an argument. These are matched by
     * position - the first {@code %s} gets {@code args[0]}, etc. If there are more arguments than
     * placeholders, the unmatched arguments will be appended to the end of the formatted message in
     * square braces.
     */
    fun formatMessage(template: String, vararg args: Any?): String {
        // The copy lets string forms be stored per slot without changing the caller's array.
        val displayArgs = args.copyOf()
        for (i in displayArgs.indices) {
            val arg = displayArgs[i]
            displayArgs[i] = try {
                // A null argument becomes the text null; an Exception thrown by toString is caught
                // and replaced, so one bad argument does not fail the whole message.
                arg?.toString() ?: "null"
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString = arg!!.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                // The failure is logged as a warning together with the exception, and the argument
                // is shown as <class@hash threw exceptionclass>.
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        // Capacity is a guess of 16 characters per argument on top of the template length.
        val builder = StringBuilder(template.length + 16 * displayArgs.size)
        var templateStart = 0
        var i = 0
        // Each pass copies the text up to the next %s and then one argument; "a %s b %s" with the
        // single argument 1 gives "a 1 b %s", because the loop stops when the arguments run out.
        while (i < displayArgs.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(displayArgs[i])
            templateStart = placeholderStart + 2
            i++
        }

        // The rest of the template, including any unfilled %s, is kept unchanged.
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < displayArgs.size) {
            // Leftover arguments follow as one bracketed list, so "x=%s" with 1 and 2 gives "x=1
            // [2]".
            builder.append(" [")
            builder.append(displayArgs[i++])
            while (i < displayArgs.size) {
                builder.append(", ")
                builder.append(displayArgs[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }
}
