/*
 * Draws a wallpaper picker screen: a top bar with back, title and save buttons, a fixed-height
 * preview of the chosen wallpaper, and a scrolling list of option sections and sliders.
 * ThemePickerContent is a two-argument function object whose arity field selects the work. Arity 0
 * wraps an arity-1 copy of itself in a full-size surface, and that copy runs renderContent. The
 * screen's state is shared: switchState holds the current Wallpaper, intensityState the photo veil
 * level and toggleState the photo button's busy flag, and the callback objects built here write
 * back into them. Which sections appear depends on the wallpaper type, isAdvanced, showExtras and
 * imageBytes.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeHelpers
import app.chat.ui3.PhotoButtonContent as LoadingLabel
import u2.*
import y1.*
import b2.*
import c1.LayoutWeightElement
import com.lanledor.chat.kids.R

/**
 * Holds every input the screen reads. Variant 0 passes all of them unchanged into its arity-1
 * copy, so both variants see the same values. editorState, onSelect, intensityState, switchState
 * and pendingState all reach the save action, and imageBytes is used both by the preview
 * background and to decide whether the use-photo button appears.
 */
class ThemePickerContent(
    val onBack: Function0<Unit>,
    val title: String,
    val editorState: ChatSessionManager,
    val onSelect: Function2<*, *, *>,
    val expanded: Boolean,
    val intensityState: b2.l1_2<Int>,
    val switchState: b2.l1_2<Wallpaper>,
    val pendingState: b2.l1_2<Wallpaper?>,
    val imageBytes: ByteArray?,
    val layoutMode: String,
    val showExtras: Boolean,
    val onExtraClick: Function0<Unit>,
    val isAdvanced: Boolean,
    val sheetState: c.o_2,
    val toggleState: b2.l1_2<Boolean>,
    val arity: Int,
) : Function2<b2.o_2, Int, Unit> {
    /**
     * p0 is the composer and p1 is a flags integer. Both are forwarded untouched to renderContent,
     * or tested by variant 0 before it draws its wrapper.
     */
    override fun invoke(p0: b2.o_2, p1: Int) {
        when (this.arity) {
            // Variant 0 wraps the picker in a full-size surface; any other variant draws the picker itself.
            0 -> {
                // This is an unchecked-looking `as` cast, so any p0 that is not a b2.v throws
                // ClassCastException before anything is drawn.
                val composer = p0 as b2.v
                // composer.S gets the low bit of p1 and whether the two low bits differ from 2.
                // For p1 = 2 that is (0, false), and for p1 = 3 it is (1, true). When S returns
                // false, nothing is drawn and composer.V() is called instead.
                if (composer.S(p1 and 1, (p1 and 3) != 2)) {
                    // The surface's colour is field n of the object read through
                    // composer.j(y1.h1_2.a). Its content is built by j2.k_2.e around a copy with
                    // arity 1, so the content draws renderContent rather than wrapping again.
                    y1.w7_2.a(
                        androidx.compose.foundation.layout.c_2.c, null, (composer.j(y1.h1_2.a) as y1.g1_2).n, 0L,
                        0.0f, 0.0f, null,
                        j2.k_2.e(
                            774082986,
                            ThemePickerContent(
                                onBack, title, editorState, onSelect, expanded, intensityState, switchState,
                                pendingState, imageBytes, layoutMode, showExtras, onExtraClick, isAdvanced,
                                sheetState, toggleState, 1,
                            ),
                            composer,
                        ),
                        composer, 12582918, 122,
                    )
                } else {
                    composer.V()
                }
            }
            else -> renderContent(p0, p1)
        }
    }

    /**
     * Builds the whole screen as nested layout nodes. Each node is opened, filled and closed in
     * strict order: root column, then top bar row, then preview box, then scrolling column, then
     * optional rows inside it. Every open must be matched by its closing call, or later nodes
     * attach to the wrong parent.
     */
    private fun renderContent(p0: b2.o_2, intValue: Int) {
        val modifier = n2.p_2.a
        val labelAlignment = n2.c_2.T
        val rowAlignment = n2.c_2.U
        // empty is compared by identity (===) with values from composer.P(). The callback objects
        // below are rebuilt only when that comparison matches, or when a listed input is reported
        // changed.
        val empty = b2.n_2.a
        val composer = p0 as b2.v
        if (composer.S(intValue and 1, (intValue and 3) != 2)) {
            // Outer column holding the top bar, the preview box and the scrolling options.
            val rootModifier = c1.f_2.i(androidx.compose.foundation.layout.c_2.c)
            val top = c1.l_2.c
            val start = n2.c_2.W
            val columnPolicy = c1.z_2.a(top, start, composer, 0)
            // The same sequence repeats for every node below. Take the key hash, locals and
            // materialized modifier, call f0(), then either k(constructor) or p0() depending on
            // composer.S. After that, set the policy, locals, key hash and modifier in that order.
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val rootMaterialized = n2.a_2.c(composer, rootModifier)
            val constructor = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setPolicy = m3.j_2.e
            b2.b_2.A(composer, setPolicy, columnPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(composer, setLocals, locals)
            val setKeyHash = m3.j_2.f
            // The key hash is written only when composer.S is true or the value from composer.P()
            // differs from the hash just computed. Otherwise the write is skipped.
            if (composer.S || composer.P() != keyHash) {
                NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, rootMaterialized)

            // Top bar: back, title, save.
            val barSize = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val padS = 8f
            val padXs = 4f
            // The bar fills the full width, using fraction 1.0 from barSize, with padding values 8
            // and 4.
            val barModifier = androidx.compose.foundation.layout.a_2.l(barSize, padS, padXs)
            val rowPolicy = c1.c1_2.a(c1.l_2.a, rowAlignment, composer, 48)
            val barKeyHash = composer.T.hashCode()
            val barLocals = composer.l()
            val barMaterialized = n2.a_2.c(composer, barModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setPolicy, rowPolicy)
            b2.b_2.A(composer, setLocals, barLocals)
            if (composer.S || composer.P() != barKeyHash) {
                NodeHelpers.updateKeyHash(barKeyHash, composer, barKeyHash, setKeyHash)
            }
            b2.b_2.A(composer, setModifier, barMaterialized)
            // The back button calls onBack directly, with no wrapping object.
            r9.b0_2.n(onBack, null, false, null, PickerIcons.backIcon, composer, 24576, 14)
            val titleStyle = (composer.j(y1.l9_2.a) as y1.k9_2).h
            // weight is fixed at 1.0, so every `!(weight > 0.0)` check in this method is false and
            // d1.a_2.a is never reached.
            val weight = 1.0
            if (!(weight > 0.0)) {
                d1.a_2.a("invalid weight; must be greater than zero")
            }
            // The title takes the row's only weight, 1.0, so it spans the width left between the
            // back and save buttons.
            y1.g8_2.b(
                title, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1,
                0, titleStyle, composer, 0, 24960, 110588,
            )
            // Uses `or` rather than `||`, so both composer.h(editorState) and composer.f(onSelect)
            // are called on every pass even when the first reports a change.
            val changed = composer.h(editorState) or composer.f(onSelect)
            var saveAction = composer.P()
            if (changed || saveAction === empty) {
                // The save action captures the intensity, switch and pending states, but only
                // editorState and onSelect trigger a rebuild. Replacing one of the state objects
                // alone keeps the earlier action.
                saveAction = EditorAction(editorState, onSelect, intensityState, switchState, pendingState, 20)
                composer.m0(saveAction)
            }
            // expanded is passed in the slot where the other buttons in this file pass false.
            r9.b0_2.n(saveAction as () -> Unit, null, expanded, null, PickerIcons.saveIcon, composer, 24576, 10)
            composer.p(true)

            // Preview box.
            val previewSize = androidx.compose.foundation.layout.c_2.f(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 220f,
            )
            val padL = 16f
            // The preview box is full width and 220 tall, with 16 horizontal padding. It is
            // clipped to a rounded shape of 20 and outlined with width 1 in colour A from the
            // theme object.
            val previewPadded = androidx.compose.foundation.layout.a_2.m(previewSize, padL, 0.0f, 2)
            val padXl = 20f
            val previewClipped = a.a_2.l(previewPadded, k1.e_2.b(padXl))
            val outlineColor = (composer.j(y1.h1_2.a) as y1.g1_2).A
            val previewShape = k1.e_2.b(padXl)
            val previewModifier = u7.a_2.h(previewClipped, 1f, u2.q0_2(outlineColor), previewShape)
            val boxPolicy = c1.r_2.d(n2.c_2.s, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = n2.a_2.c(composer, previewModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setPolicy, boxPolicy)
            b2.b_2.A(composer, setLocals, boxLocals)
            if (composer.S || composer.P() != boxKeyHash) {
                NodeHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            b2.b_2.A(composer, setModifier, boxMaterialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Children are added in a fixed order: the wallpaper background, then the veil for
            // photo wallpapers, then the sample content. Each optional child has its b0 group
            // closed by p(false) on both branches.
            WallpaperStyles.wallpaperBackground(switchState.value, imageBytes, boxScope.b(), composer, 0)
            val wallpaper = switchState.value
            if (wallpaper.type == ThemeType.PHOTO) {
                composer.b0(1311504953)
                // The veil strength comes straight from intensityState, so moving the veil slider
                // further down updates the preview too.
                WallpaperStyles.photoVeil(intensityState.value, 0, composer, boxScope.b())
            } else {
                composer.b0(1988080372)
            }
            composer.p(false)
            // Plain string equality: only exactly "list" selects the list preview, and any other
            // layoutMode shows the chat preview.
            if (layoutMode == "list") {
                composer.b0(1311507995)
                WallpaperStyles.listPreview(composer, 0)
            } else {
                composer.b0(1311508606)
                WallpaperStyles.chatPreview(composer, 0)
            }
            composer.p(false)
            composer.p(true)

            // Scrolling column with all options.
            if (!(weight > 0.0)) {
                d1.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1.0 makes the scrolling column take the height left after the bar and the
            // 220-tall preview. It has vertical padding 8.
            val scrollModifier = androidx.compose.foundation.layout.a_2.m(
                ka.a_2.U(LayoutWeightElement(1.0f, true), ka.a_2.Q(composer), true), 0.0f, padS, 1,
            )
            val scrollPolicy = c1.z_2.a(top, start, composer, 0)
            val scrollKeyHash = composer.T.hashCode()
            val scrollLocals = composer.l()
            val scrollMaterialized = n2.a_2.c(composer, scrollModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setPolicy, scrollPolicy)
            b2.b_2.A(composer, setLocals, scrollLocals)
            if (composer.S || composer.P() != scrollKeyHash) {
                NodeHelpers.updateKeyHash(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
            }
            b2.b_2.A(composer, setModifier, scrollMaterialized)
            // The extras button appears only with showExtras. Both branches open a group that the
            // following p(false) closes.
            if (showExtras) {
                composer.b0(218165312)
                r9.b0_2.n(
                    onExtraClick, androidx.compose.foundation.layout.a_2.m(modifier, padS, 0.0f, 2), false, null,
                    PickerIcons.extraIcon, composer, 24624, 12,
                )
            } else {
                composer.b0(-1840974748)
            }
            composer.p(false)

            val basicTitle = AppText.get(R.string.ui_basicos)
            // Two fixed choices, the theme default and the app default, each paired with its
            // display text.
            val basicOptions = b0.j_2.F(
                Pair(Wallpaper.themeDefault, AppText.get(R.string.ui_tema)),
                Pair(Wallpaper.appDefault, AppText.get(R.string.ui_sistema_operia)),
            )
            val basicSelected = switchState.value
            var pickBasic = composer.P()
            // Unlike the save action, no change check happens here. The updater is built only when
            // the value read is the empty marker, and the same pattern holds for the other five
            // sections. Each WallpaperUpdater gets switchState plus a distinct integer, 0 to 5.
            if (pickBasic === empty) {
                pickBasic = WallpaperUpdater(switchState, 0)
                composer.m0(pickBasic)
            }
            WallpaperStyles.optionSection(basicTitle, basicOptions, basicSelected, pickBasic as (Wallpaper) -> Unit, composer, 3072)

            val colorsTitle = AppText.get(R.string.ui_colores)
            // Labels are looked up by key "wp_" plus the colour id. For example, id "sky" gives
            // key "wp_sky". Gradients below use the same rule.
            val colorOptions = ThemePalettes.colors.map { color: WallpaperColor ->
                Pair(Wallpaper(ThemeType.SOLID, color.id), UiStrings.byKey("wp_" + color.id, arrayOf()))
            }
            val colorSelected = switchState.value
            var pickColor = composer.P()
            if (pickColor === empty) {
                pickColor = WallpaperUpdater(switchState, 1)
                composer.m0(pickColor)
            }
            WallpaperStyles.optionSection(colorsTitle, colorOptions, colorSelected, pickColor as (Wallpaper) -> Unit, composer, 3072)

            val gradientsTitle = AppText.get(R.string.ui_degradados)
            val gradientOptions = ThemePalettes.gradients.map { gradient: WallpaperGradient ->
                Pair(Wallpaper(ThemeType.GRADIENT, gradient.id), UiStrings.byKey("wp_" + gradient.id, arrayOf()))
            }
            val gradientSelected = switchState.value
            var pickGradient = composer.P()
            if (pickGradient === empty) {
                pickGradient = WallpaperUpdater(switchState, 2)
                composer.m0(pickGradient)
            }
            WallpaperStyles.optionSection(gradientsTitle, gradientOptions, gradientSelected, pickGradient as (Wallpaper) -> Unit, composer, 3072)

            val elegantTitle = AppText.get(R.string.ui_elegantes)
            // Elegant presets are those neither flagged cheerful nor listed in fashionIds, so they
            // never overlap the two sections that follow.
            val elegantOptions = ThemePalettes.presets
                .filter { entry: ThemePaletteEntry -> !entry.cheerful && !ThemePalettes.fashionIds.contains(entry.id) }
                .map { entry -> Pair(Wallpaper(ThemeType.PRESET, entry.id), entry.label()) }
            val elegantSelected = switchState.value
            var pickElegant = composer.P()
            if (pickElegant === empty) {
                pickElegant = WallpaperUpdater(switchState, 3)
                composer.m0(pickElegant)
            }
            WallpaperStyles.optionSection(elegantTitle, elegantOptions, elegantSelected, pickElegant as (Wallpaper) -> Unit, composer, 3072)

            val cheerfulTitle = AppText.get(R.string.ui_alegres)
            // Cheerful presets are filtered only on the cheerful flag. An entry that is cheerful
            // and also listed in fashionIds shows up here and again in the fashion section.
            val cheerfulOptions = ThemePalettes.presets
                .filter { entry: ThemePaletteEntry -> entry.cheerful }
                .map { entry -> Pair(Wallpaper(ThemeType.PRESET, entry.id), entry.label()) }
            val cheerfulSelected = switchState.value
            var pickCheerful = composer.P()
            if (pickCheerful === empty) {
                pickCheerful = WallpaperUpdater(switchState, 4)
                composer.m0(pickCheerful)
            }
            WallpaperStyles.optionSection(cheerfulTitle, cheerfulOptions, cheerfulSelected, pickCheerful as (Wallpaper) -> Unit, composer, 3072)

            val fashionTitle = AppText.get(R.string.ui_moda)
            // Fashion presets are chosen only by membership in fashionIds, whatever their cheerful
            // flag.
            val fashionOptions = ThemePalettes.presets
                .filter { entry: ThemePaletteEntry -> ThemePalettes.fashionIds.contains(entry.id) }
                .map { entry -> Pair(Wallpaper(ThemeType.PRESET, entry.id), entry.label()) }
            val fashionSelected = switchState.value
            var pickFashion = composer.P()
            if (pickFashion === empty) {
                pickFashion = WallpaperUpdater(switchState, 5)
                composer.m0(pickFashion)
            }
            WallpaperStyles.optionSection(fashionTitle, fashionOptions, fashionSelected, pickFashion as (Wallpaper) -> Unit, composer, 3072)

            val photoTitle = AppText.get(R.string.ui_foto_propia)
            val sectionStyle = y1.x5_2.l(composer).i
            val padM = 12f
            y1.g8_2.b(
                photoTitle, androidx.compose.foundation.layout.a_2.o(modifier, padXl, padM, 0.0f, 0.0f, 12), 0L, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle, composer, 48, 0, 131068,
            )
            // With isAdvanced, a row offers the photo picker and sometimes a use-photo button.
            // Without it, a note text is shown instead. The next note is shown in both cases.
            if (isAdvanced) {
                composer.b0(-1825058077)
                val pickerRowModifier = androidx.compose.foundation.layout.a_2.l(modifier, padL, padXs)
                // The row spaces its children 12 apart, with padding values 16 and 4.
                val pickerRowPolicy = c1.c1_2.a(c1.l_2.h(padM), rowAlignment, composer, 54)
                val pickerKeyHash = composer.T.hashCode()
                val pickerLocals = composer.l()
                val pickerMaterialized = n2.a_2.c(composer, pickerRowModifier)
                val pickerConstructor = m3.j_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(pickerConstructor)
                } else {
                    composer.p0()
                }
                b2.b_2.A(composer, m3.j_2.e, pickerRowPolicy)
                b2.b_2.A(composer, m3.j_2.d, pickerLocals)
                val pickerSetKeyHash = m3.j_2.f
                if (composer.S || composer.P() != pickerKeyHash) {
                    NodeHelpers.updateKeyHash(pickerKeyHash, composer, pickerKeyHash, pickerSetKeyHash)
                }
                b2.b_2.A(composer, m3.j_2.c, pickerMaterialized)
                val launcherChanged = composer.h(sheetState)
                var pickPhoto = composer.P()
                // The launcher action is rebuilt when composer.h(sheetState) reports a change or
                // the value is the empty marker, and it is stored back through composer.m0.
                if (launcherChanged || pickPhoto === empty) {
                    pickPhoto = LauncherAction(sheetState, 6)
                    composer.m0(pickPhoto)
                }
                // The third argument is the negation of toggleState, the same state that
                // LoadingLabel reads to draw the button content.
                y1.x5_2.g(
                    pickPhoto as () -> Unit, null, !toggleState.value, k1.e_2.b(padM), null, null, null,
                    j2.k_2.e(-1797006058, LoadingLabel(toggleState, 3), composer), composer, 805306368, 498,
                )
                // The extra button needs stored photo bytes and a current wallpaper that is not
                // already PHOTO. StateUpdater gets switchState and the integer 2.
                if (imageBytes != null && switchState.value.type != ThemeType.PHOTO) {
                    composer.b0(1469531292)
                    var usePhoto = composer.P()
                    if (usePhoto === empty) {
                        usePhoto = StateUpdater(switchState, 2)
                        composer.m0(usePhoto)
                    }
                    r9.b0_2.n(usePhoto as () -> Unit, null, false, null, PickerIcons.photoIcon, composer, 24582, 14)
                } else {
                    composer.b0(-1705631078)
                }
                // These three calls close, in order, the optional-button group, the picker row
                // node and the isAdvanced branch group.
                composer.p(false)
                composer.p(true)
                composer.p(false)
            } else {
                composer.b0(-1824367459)
                val parentNote = AppText.get(R.string.ui_madre_padre_eligio_uses)
                val noteStyle = y1.x5_2.l(composer).l
                val noteColor = y1.x5_2.k(composer).s
                y1.g8_2.b(
                    parentNote, androidx.compose.foundation.layout.a_2.l(modifier, padXl, padXs), noteColor, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 131064,
                )
                composer.p(false)
            }
            // Shown after either branch of the isAdvanced choice, with the same style and colour
            // as the note in the non-advanced branch.
            val encryptedNote = AppText.get(R.string.ui_foto_queda_cifrada_solo)
            val encryptedStyle = y1.x5_2.l(composer).l
            val encryptedColor = y1.x5_2.k(composer).s
            y1.g8_2.b(
                encryptedNote, androidx.compose.foundation.layout.a_2.m(modifier, padXl, 0.0f, 2), encryptedColor, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, encryptedStyle, composer, 48, 0, 131064,
            )

            // The brightness title, slider and labels appear for every wallpaper type except
            // THEME.
            if (switchState.value.type != ThemeType.THEME) {
                composer.b0(-1823826478)
                val brightnessTitle = AppText.get(R.string.ui_oscurecer_aclarar)
                val brightnessTitleStyle = y1.x5_2.l(composer).i
                y1.g8_2.b(
                    brightnessTitle, androidx.compose.foundation.layout.a_2.o(modifier, padXl, padL, 0.0f, 0.0f, 12), 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, brightnessTitleStyle, composer, 48, 0, 131068,
                )
                val brightness = switchState.value.brightness
                // The slider runs from -60 to 80, so a brightness of 0 sits 60/140 ≈ 43% along the
                // track. WallpaperUpdater index 6 writes the value back into switchState.
                val brightnessRange = -60.0f..80.0f
                val brightnessModifier = androidx.compose.foundation.layout.a_2.m(modifier, padXl, 0.0f, 2)
                var onBrightness = composer.P()
                if (onBrightness === empty) {
                    onBrightness = WallpaperUpdater(switchState, 6)
                    composer.m0(onBrightness)
                }
                y1.a7_2.a(brightness, onBrightness as (Float) -> Unit, brightnessModifier, false, brightnessRange, null, null, composer, 432)
                val brightnessLabelsModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), padXl, 0.0f, 2,
                )
                // Label row: the lighter label has weight 1.0 and takes the spare width, so the
                // darker label ends up at the far end.
                val brightnessLabelsPolicy = c1.c1_2.a(c1.l_2.a, labelAlignment, composer, 0)
                val brightnessKeyHash = composer.T.hashCode()
                val brightnessLocals = composer.l()
                val brightnessMaterialized = n2.a_2.c(composer, brightnessLabelsModifier)
                val brightnessConstructor = m3.j_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(brightnessConstructor)
                } else {
                    composer.p0()
                }
                b2.b_2.A(composer, m3.j_2.e, brightnessLabelsPolicy)
                b2.b_2.A(composer, m3.j_2.d, brightnessLocals)
                val brightnessSetKeyHash = m3.j_2.f
                if (composer.S || composer.P() != brightnessKeyHash) {
                    NodeHelpers.updateKeyHash(brightnessKeyHash, composer, brightnessKeyHash, brightnessSetKeyHash)
                }
                b2.b_2.A(composer, m3.j_2.c, brightnessMaterialized)
                val lighterLabel = AppText.get(R.string.ui_mas_claro)
                val lighterStyle = y1.x5_2.l(composer).d()
                if (!(weight > 0.0)) {
                    d1.a_2.a("invalid weight; must be greater than zero")
                }
                y1.g8_2.b(
                    lighterLabel, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, lighterStyle, composer, 0, 0, 131068,
                )
                y1.g8_2.b(
                    UiStrings.text(R.string.ui_mas_oscuro), null, 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).d(), composer, 0, 0, 131070,
                )
                // Closes the label row opened above. The composer.s() after the if/else runs on
                // both branches.
                composer.r()
            } else {
                composer.b0(-1840974748)
            }
            composer.s()

            // Reads the wallpaper through WallpaperStyles.currentWallpaper(switchState), not
            // switchState.value. The veil and blur sections below do the same.
            val current = WallpaperStyles.currentWallpaper(switchState)
            if (current.type == ThemeType.PHOTO) {
                composer.b0(-1822960121)
                val veilTitle = UiStrings.text(R.string.ui_velo_foto)
                val veilTitleStyle = y1.x5_2.l(composer).i
                y1.g8_2.b(
                    veilTitle, androidx.compose.foundation.layout.a_2.o(modifier, padXl, padL, 0.0f, 0.0f, 12), 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, veilTitleStyle, composer, 48, 0, 131068,
                )
                // intensityState holds an Int, so 35 becomes 35.0f for a slider running from 0 to
                // 100. WallpaperUpdater index 7 writes changes back into intensityState, not
                // switchState.
                val veil = intensityState.value.toFloat()
                val veilRange = 0.0f..100.0f
                val veilModifier = androidx.compose.foundation.layout.a_2.m(modifier, padXl, 0.0f, 2)
                var onVeil = composer.P()
                if (onVeil === empty) {
                    onVeil = WallpaperUpdater(intensityState, 7)
                    composer.m0(onVeil)
                }
                y1.a7_2.a(veil, onVeil as (Float) -> Unit, veilModifier, false, veilRange, null, null, composer, 432)
                val veilLabelsModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.e(modifier), padXl, 0.0f, 2,
                )
                val veilLabelsPolicy = c1.c1_2.a(c1.l_2.a, labelAlignment, composer, 0)
                // This node uses a different set of composer calls from the earlier ones:
                // b2.b_2.s, y() and C(). The steps keep the same order.
                val veilKeyHash = b2.b_2.s(composer).hashCode()
                val veilLocals = composer.y()
                val veilMaterialized = n2.a_2.c(composer, veilLabelsModifier)
                val veilConstructor = m3.j_2.a()
                composer.f0()
                if (composer.C()) {
                    composer.k(veilConstructor)
                } else {
                    composer.p0()
                }
                // setPolicyAndLocals sets the row policy and locals in one call and returns the
                // key-hash setter used on the next line.
                val veilSetKeyHash = NodeHelpers.setPolicyAndLocals(composer, veilLabelsPolicy, composer, veilLocals)
                if (composer.C() || composer.P() != veilKeyHash) {
                    NodeHelpers.updateKeyHash(veilKeyHash, composer, veilKeyHash, veilSetKeyHash)
                }
                b2.b_2.A(composer, m3.j_2.d(), veilMaterialized)
                val morePhotoLabel = UiStrings.text(R.string.ui_velo_mas_foto)
                val morePhotoStyle = y1.x5_2.l(composer).d()
                if (!(weight > 0.0)) {
                    d1.a_2.a("invalid weight; must be greater than zero")
                }
                y1.g8_2.b(
                    morePhotoLabel, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, morePhotoStyle, composer, 0, 0, 131068,
                )
                y1.g8_2.b(
                    UiStrings.text(R.string.ui_velo_mas_legible), null, 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).d(), composer, 0, 0, 131070,
                )
                composer.r()
            } else {
                composer.b0(-1840974748)
            }
            composer.s()

            val currentType = WallpaperStyles.currentWallpaper(switchState).type
            // Blur is offered only for PHOTO and PRESET wallpapers. Any other type takes the else
            // branch, which passes the same constant used by the other empty else branches.
            if (currentType == ThemeType.PHOTO || currentType == ThemeType.PRESET) {
                composer.b0(-1822142217)
                val blurTitle = UiStrings.text(R.string.ui_desenfocar)
                val blurTitleStyle = y1.x5_2.l(composer).i
                y1.g8_2.b(
                    blurTitle, androidx.compose.foundation.layout.a_2.o(modifier, padXl, padL, 0.0f, 0.0f, 12), 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, blurTitleStyle, composer, 48, 0, 131068,
                )
                val blur = WallpaperStyles.currentWallpaper(switchState).blur.toFloat()
                // Blur runs from 0 to 20. The stored blur is converted to float for the slider,
                // and updater index 8 writes it back into switchState.
                val blurRange = 0.0f..20.0f
                val blurModifier = androidx.compose.foundation.layout.a_2.m(modifier, padXl, 0.0f, 2)
                var onBlur = composer.P()
                if (onBlur === empty) {
                    onBlur = WallpaperUpdater(switchState, 8)
                    composer.m0(onBlur)
                }
                y1.a7_2.a(blur, onBlur as (Float) -> Unit, blurModifier, false, blurRange, null, null, composer, 432)
            } else {
                composer.b0(-1840974748)
            }
            composer.s()
            // These two closing calls follow the last section. The first balances the scrolling
            // column and the second the root column, since neither was closed with p(true) the way
            // the bar and preview were.
            composer.r()
            composer.r()
        } else {
            // Reached when composer.S returns false for this intValue, so no node of the screen is
            // built on this pass.
            composer.V()
        }
    }
}
