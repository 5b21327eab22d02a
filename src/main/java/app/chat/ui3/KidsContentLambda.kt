/*
 * Turns an id fixed at construction into one piece of composed content. Most ids pass a single
 * string to y1.g8_2.b, ids 20 and 27 pass an icon to ComponentsBridge.icon, and id 14 builds a
 * node around its label. Each branch reads the same two arguments, an Int mask in p2 and a b2.v in
 * p1, and gates its work on the two low bits of that mask.
 */
package app.chat.ui3

import y1.*
import b2.*
import com.lanledor.chat.kids.R

// Composable label and icon contents, chosen by id; runs only when the composer asks to execute.
class KidsContentLambda(private val id: Int) : ia.d_2<Any?, Any?, Any?> {
    /**
     * Both arguments are cast inside each branch, so p2 must be a non-null Int and p1 a b2.v; a
     * null or a wrong type throws before anything is emitted, whatever the id.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids outside 0..28, negatives included, fall to the else branch and get the group-name
        // string.
        when (id) {
            0 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                // The first argument is the mask's low bit, and the second is true unless the two
                // low bits equal 2. For i = 2 this gives (0, false), for i = 3 it gives (1, true)
                // and for i = 0 it gives (0, true). When S returns false, the branch calls V()
                // instead and emits nothing.
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // AppText.getString resolves the id through a context wrapped by
                    // AppLocale.wrapContext, so it throws IllegalStateException if
                    // AppText.appContext was never set; resource-backed strings pass 0 as the
                    // sixteenth argument.
                    y1.g8_2.b(AppText.getString(R.string.kids_codigo_compra_titulo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            1 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // The literal text is passed as is, with no resource lookup, and with 6
                    // instead of 0 as the sixteenth argument; the other literal branches, ids 3
                    // and 26, do the same.
                    y1.g8_2.b("SO-XXXX-XXXX-XXXX-XXXX", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 6, 0, 262142)
                } else {
                    composable.V()
                }
            }

            2 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.kidstart_escribir), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            3 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // Like id 1, this passes a fixed literal with 6 as the sixteenth argument.
                    y1.g8_2.b("ABCDE-FGHJK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 6, 0, 262142)
                } else {
                    composable.V()
                }
            }

            4 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_bloquear_reportar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            5 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_cambiar_nombre_contacto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            6 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_eliminar_contacto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            7 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.req_quitar_contacto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            8 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // Ids 4 and 8 pass the same string, so either id yields the same text.
                    y1.g8_2.b(AppText.getString(R.string.ms_bloquear_reportar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            9 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // Unlike most branches, this one gets its string from x.c_2.V, which receives
                    // the composable along with the id; ids 15 and 16 do the same, while the rest
                    // call AppText.getString with no composable.
                    y1.g8_2.b(x.c_2.V(composable, R.string.chats_add_contact), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            10 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // Ids 5 and 10 pass the same string.
                    y1.g8_2.b(AppText.getString(R.string.ms_cambiar_nombre_contacto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            11 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_guardar_como), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            12 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_quita_lista_chats_deja), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            13 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_invitacion), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            14 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // Column node holding the shared content and the reset label.
                    val columnMeasurePolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composable, 0)
                    // The hash of composable.T is captured before f0() runs, so that it can be
                    // compared with P() below to decide whether startKeyedBlock runs.
                    val hashCode = composable.T.hashCode()
                    // The value of l() is kept here and written back later under m3.j_2.d.
                    val prev = composable.l()
                    val modifier = n2.a_2.c(composable, n2.p_2.a)
                    val constructor = m3.j_2.b
                    // f0() comes before the branch on S, and p(true) is the last call of this
                    // branch. The property writes, the lifecycle observer and the label all sit
                    // between them.
                    composable.f0()
                    // Here S is read as a property, not as the two-argument S used for gating.
                    // When it is true, k(constructor) runs; otherwise p0() runs.
                    if (composable.S) {
                        composable.k(constructor)
                    } else {
                        composable.p0()
                    }
                    // Three values are written with b2.b_2.A in a fixed order: the measure policy
                    // under m3.j_2.e, the saved l() value under m3.j_2.d and, after the hash
                    // check, the modifier under m3.j_2.c.
                    b2.b_2.A(composable, m3.j_2.e, columnMeasurePolicy)
                    b2.b_2.A(composable, m3.j_2.d, prev)
                    val setCompositeKeyHash = m3.j_2.f
                    // startKeyedBlock runs when S is true or when P() differs from the captured
                    // hash. For example, with S false and P() equal to the hash, it is skipped.
                    if (composable.S || composable.P() != hashCode) {
                        ChatUtils.startKeyedBlock(hashCode, composable, hashCode, setCompositeKeyHash)
                    }
                    b2.b_2.A(composable, m3.j_2.c, modifier)
                    // ObserveViewLifecycle is called with 0 between f0() and p(true), ahead of the
                    // reset label.
                    ChatUtils2.ObserveViewLifecycle(composable, 0)
                    y1.g8_2.b(AppText.getString(R.string.kid_restablecer_texto), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                    // p(true) is reached only on the path that called f0(). When the gate fails,
                    // neither call runs and V() is called instead.
                    composable.p(true)
                } else {
                    composable.V()
                }
            }

            15 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // Like ids 9 and 16, this label comes from x.c_2.V with the composable.
                    y1.g8_2.b(x.c_2.V(composable, R.string.settings_language), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            16 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(x.c_2.V(composable, R.string.chats_search_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            17 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_quien_puede_encontrarme), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            18 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_prueba_animacion), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            19 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_nombre), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            20 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // The icon tint is field s of the value that j(y1.h1_2.a) returns, cast to
                    // y1.g1_2, so any other type throws ClassCastException. The third argument is
                    // 20 and the trailing flags are 390 and 56, the same as in id 27.
                    ComponentsBridge.icon(Glyph.SEARCH, (composable.j(y1.h1_2.a) as y1.g1_2).s, 20, 0.0f, null, null, composable, 390, 56)
                } else {
                    composable.V()
                }
            }

            21 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_borrar_datos), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            22 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_eliminaran_llaves_chats_sesion), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            23 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_eliminar), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            24 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_bloquear), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            25 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_alias), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            26 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // A literal "@" is passed with 6, like the other literal branches.
                    y1.g8_2.b("@", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 6, 0, 262142)
                } else {
                    composable.V()
                }
            }

            27 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    // This is the same call as id 20, with Glyph.CLOSE instead of Glyph.SEARCH.
                    ComponentsBridge.icon(Glyph.CLOSE, (composable.j(y1.h1_2.a) as y1.g1_2).s, 20, 0.0f, null, null, composable, 390, 56)
                } else {
                    composable.V()
                }
            }

            28 -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.fam_cambiar_nombre), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }

            else -> {
                val i = p2 as Int
                val composable = p1 as b2.v
                // This branch catches every id not matched above, so a new id added without its
                // own branch lands here and gets the group-name string.
                if (composable.S(i and 1, (i and 3) != 2)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_nombre_grupo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composable, 0, 0, 262142)
                } else {
                    composable.V()
                }
            }
        }
        // Every branch falls through to this line, so the result is Unit for all ids, whether or
        // not S let the content through.
        return Unit
    }
}
