/*
 * Wraps one untyped delegate behind many interfaces, with an integer kind chosen by the
 * constructor. Each constructor stores a delegate of a specific type, and each method casts
 * delegate to the type it needs, so callers must use only the methods that match how the instance
 * was built, or the cast throws. The kind also decides what onFailure, e and getElement do. Points
 * and sizes travel as one Long holding two 32-bit halves, high half first, as raw ints or as float
 * bits.
 */
package app.call

import u0.*
import n3.*
import j4.*
import u2.*
import android.graphics.Region
import android.media.Image
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Magnifier

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.profileinstaller.ProfileInstallReceiver

import java.nio.ByteBuffer
import java.util.concurrent.Executor

open class DelegatingAdapter : n3.h2_2, u0.w_2, u0.l1_2, z.h1_2, c0.c_2, n4.y_2, x5.c_2, z.s0_2 {
    /**
     * Chooses the constructor branch and the behaviour of onFailure, e and getElement.
     */
    val kind: Int
    /**
     * Untyped; every method that reads it casts it, so its runtime type must match the methods
     * being called.
     */
    var delegate: Any? = null

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Here delegate stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 1, with the list as delegate.
     */
    constructor(question: String, list: List<*>?) {
        kind = 1
        delegate = list
    }

    /**
     * Kind 9 stores the quirk itself; any other kind stores the quirk's field a.
     */
    constructor(cameraQuirk: a3.h, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> delegate = cameraQuirk.h(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            else -> {
                // The nullable cast plus ?. leaves delegate null when the lookup yields no quirk.
                val quirk = cameraQuirk.h(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                delegate = quirk?.a
            }
        }
    }

    constructor(
        density: j4.c_2,
    ) {
        kind = 3
        // Kind 3: the t0.t0_2 built from density is the delegate that L, B, G and w read.
        delegate = t0.t0_2(t0.a1_2.a, density)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kinds 7 and 8 take their quirk from the shared t.a_2.a lookup; the nullable cast
            // allows null.
            7 -> delegate = t.a_2.a.h(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            8 -> delegate = t.a_2.a.h(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            16 -> delegate = Region()
            else -> delegate = b2.b_2.v(false)
        }
    }

    constructor(
        width: Float,
        height: Float,
    ): this(11, u0.x_2(width, height, 0.01f))

    companion object {
        // Returns null for a null image; otherwise wraps it with its width and height as a Size.
        fun wrapImage(image: x.q0_2?): x.c1_2? {
            if (image == null) return null
            return x.c1_2(image, Size(image.getWidth(), image.getHeight()), d0.c_2(h3.d_2(null, z.t1_2.b, image.e().b())))
        }
    }

    private fun handleError(throwable: Throwable) {}

    override fun E(centroid: u0.p_2, deltaMillis: u0.p_2, v2: u0.p_2): u0.p_2 {
        return (delegate as f9.y_2).E(centroid, deltaMillis, v2)
    }

    override fun I(listener: z.r0_2, executor: Executor) {
        (delegate as e8.o_2).I(d7.i_2(22, this, listener), executor);
    }

    /**
     * j is in nanoseconds and / 1000000 truncates it to whole milliseconds. With j = 250000000 and
     * duration c = 500, progress is 0.5; the curve value at 0.5, scaled by b and the sign of a, is
     * added to the start f0.
     */
    override fun L(f0: Float, f1: Float, j: Long): Float {
        val deltaTimeMillis = j / 1000000

        val splineDecay = (delegate as t0.t0_2).a(f1)

        val duration = splineDecay.c
        // A zero duration takes progress 1 instead of dividing by zero.
        val progress = if (duration > 0L) deltaTimeMillis.toFloat() / duration else 1.0f

        return Math.signum(splineDecay.a) * splineDecay.b *
                t0.b_2.a(progress)
                    .a + f0
    }

    /**
     * The cast only checks that delegate is an f9.y_2; the result is always false.
     */
    override fun a(): Boolean {
        delegate as f9.y_2
        return false
    }

    override fun B(f0: Float, f1: Float): Float {
        val delegateNative = delegate as t0.t0_2
        val velocityDivBy10 = delegateNative.b(f1)

        val num = t0.u0_2.a;

        val f = delegateNative.s * delegateNative.L


        // Grows exponentially with the delegate's b(f1), scaled by s * L; the sign of f1 sets the
        // direction from f0.
        val progressOnCurve = (Math.exp((num / (num - 1.0)) * velocityDivBy10) * f).toFloat()

        return f0 + (Math.signum(f1) * progressOnCurve);
    }

    override fun C() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps a result code to its name; codes not listed, such as 9, log an empty message.
     */
    override fun D(x1: Int, x2: Any?) {
        val ret_reason = when (x1) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, with x2 as the throwable; the rest log at
        // debug.
        if (x1 == 6 || x1 == 7 || x1 == 8
        ){
            // x2 must be a Throwable or null, or the cast throws.
            Log.e("ProfileInstaller",ret_reason, x2 as Throwable?)
        } else{
            Log.d("ProfileInstaller",ret_reason)
        }
        (delegate as ProfileInstallReceiver).setResultCode(x1);
    }

    override fun H(): Int {
        return (delegate as e8.o_2).H()
    }

    override fun J(j: Long, value: u0.p_2, target: u0.p_2, velocity: u0.p_2): u0.p_2 {
        return (delegate as f9.y_2).J(j, value, target, velocity)
    }

    override fun K(): x.q0_2? {
        return wrapImage((delegate as e8.o_2).K())
    }

    /**
     * Same progress as L, but takes the curve's b part. The per-millisecond value b / duration is
     * scaled by 1000 to a per-second rate: coefficient 1, b 100 and duration 500 give 200.
     */
    override fun G(f0: Long, f1: Float): Float {
        val deltaTimeMillis = f0 / 1000000
        val result = (delegate as t0.t0_2).a(f1)
        val duration = result.c
        val coefficient = t0.b_2.a(if (duration > 0L) deltaTimeMillis.toFloat() / duration else 1.0f).b
        return Math.signum(result.a) * coefficient * result.b / duration * 1000.0f
    }

    override fun k(x1: u0.p_2, x2: u0.p_2, x3: u0.p_2): Long {
        return (delegate as f9.y_2).k(x1, x2, x3)
    }

    // Positions are packed as two ints: x in the high 32 bits, y in the low 32 bits.
    override fun n(
        windowBitmapSize: j4.k_2,
        offset: Long,
        layoutDirection: j4.m_2,
        anchorRect: Long
    ): Long {
        // The delegate is a function returning the current j4.j_2, whose a is a packed offset
        // added to the window size on each axis.
        val offsetNative = ((delegate as Function0<*>).invoke() as j4.j_2).a
        // The x axis passes whether the layout is Ltr; the y axis always passes true.
        return (b0.j_2.j(
            windowBitmapSize.a + (offsetNative shr 32).toInt(),
            (anchorRect shr 32).toInt(),
            (offset shr 32).toInt(),
            layoutDirection == j4.m_2.Ltr
        ).toLong() shl 32) or (b0.j_2.j(
            windowBitmapSize.b + (offsetNative and 0xffffffffL).toInt(),
            (anchorRect and 0xffffffffL).toInt(),
            (offset and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL)
    }

    /**
     * Kinds 24 and 25 close their delegate; every other kind does nothing.
     */
    override fun onFailure(throwable: Throwable) {
        when (kind) {
            24 -> (this.delegate as x.q0_2).close()
            25 -> (this.delegate as x.i0_2).close()
        }
    }

    override fun q(force: Long, current: u0.p_2, previous: u0.p_2, k: u0.p_2): u0.p_2 {
        return (delegate as f9.y_2).q(force, current, previous, k);
    }

    override fun s(): x.q0_2? {
        return wrapImage((delegate as e8.o_2).s())
    }

    override fun t(): Int {
        return (delegate as e8.o_2).t();
    }

    /**
     * Lets the delegate fill outAttributes first, then ORs in 0x1000000 so the delegate's own
     * flags are kept.
     */
    override fun u(outAttributes: EditorInfo): InputConnection? {
        val inputConnection = (delegate as n3.h2_2).u(outAttributes)
        outAttributes.imeOptions = outAttributes.imeOptions or 0x1000000;
        return inputConnection;
    }

    override fun w(f0: Float): Long {
        val delegateNative = delegate

        // exp(b(f0) / (num - 1)) seconds becomes milliseconds by * 1000, is truncated to a whole
        // millisecond, then becomes nanoseconds by * 1000000.
        return (Math.exp((delegateNative as t0.t0_2).b(f0) / (t0.u0_2.a - 1.0)) * 1000.0).toLong() * 1000000L;
    }

    override fun y() {
        (delegate as e8.o_2).y()
    }

    override fun z(): Float {
        return 0f;
    }



    override fun close() {
        (delegate as e8.o_2).close()
    }

    /**
     * Kinds 24 and 25 ignore the call; any other kind runs its h0.g_2 delegate. x0 is not read.
     */
    override fun e(x0: Any?) {
        when (kind) {
            24 -> {}
            25 -> {}
            else -> {
                (delegate as h0.g_2).run()
            }
        }
    }

    /**
     * Kind 10 indexes its array, so i must be within its length; kind 11 and any other kind return
     * the delegate whatever i is.
     */
    fun getElement(i: Int): u0.v {
        var result: u0.v
        when (kind) {
            10 -> {
                val delegateCast = delegate as Array<u0.x_2>;
                result = delegateCast[i]
            }
            11 -> {
                val delegateCast = delegate as u0.x_2;
                result = delegateCast
            }
            else -> {
                val delegateCast = delegate as u0.v;
                result = delegateCast
            }
        }
        return result;
    }

    /**
     * These three accessors require the delegate to be an Image.Plane.
     */
    fun getPlaneBuffer(): ByteBuffer {
        val delegateNative = delegate as Image.Plane
        return delegateNative.getBuffer()
    }

    fun getPlaneStride(): Int {
        val delegateNative = delegate as Image.Plane
        return delegateNative.getPixelStride()
    }

    fun getPlaneRowStride(): Int {
        val delegateNative = delegate as Image.Plane
        return delegateNative.getRowStride()
    }

    override fun getConfig(): z.h0_2 {
        return delegate as z.h0_2
    }

    override fun getHeight(): Int {
        return (delegate as e8.o_2).getHeight()
    }

    override fun getSurface(): Surface {
        return (delegate as e8.o_2).getSurface()
    }

    override fun getWidth(): Int {
        return (delegate as e8.o_2).getWidth()
    }

    /**
     * Kind 13: wraps a kind 10 adapter with one element per centroid component, or a single kind
     * 11 adapter when centroid is null.
     */
    constructor(first: Float, second: Float, centroid: u0.p_2?) {
        kind = 13
        u0.j1_2.a
        delegate = f9.y_2(
            if (centroid != null) {
                DelegatingAdapter(centroid, first, second)
            } else {
                DelegatingAdapter(first, second)
            }
        )
    }


    /**
     * The array length is centroid.b(); element x is built from first, second and centroid.a(x).
     */
    constructor(centroid: u0.p_2, first: Float, second: Float) : this(10, Array<u0.x_2>(centroid.b()){ x -> u0.x_2(first, second, centroid.a(x)) })


    /**
     * j holds the pivot as float bits. Moving the origin to the pivot, rotating by f, then moving
     * back rotates about the pivot: pivot (10, 20) gives moves of (10, 20) and (-10, -20).
     */
    fun rotateAbout(j: Long, f: Float) {
        val txZ = (delegate as t6.b_2).c()
        val num1 = Float.fromBits((j shr 32).toInt())
        val num2 = Float.fromBits((j and 4294967295L).toInt())
        txZ.j(num1, num2)
        txZ.c(f)
        txZ.j(-num1, -num2)
    }

    /**
     * Shrinks the size by x0 + x2 horizontally and by x1 + x3 vertically, then moves the origin by
     * (x0, x1). A 100 x 50 size with insets 10, 3, 5, 2 becomes 85 x 45.
     */
    fun resize(x0: Float, x1: Float, x2: Float, x3: Float) {
        val txC = delegate as t6.b_2

        // Fetched before the new size is set, then moved by (x0, x1).
        val c = txC.c()

        // The size is packed as float bits: width in the high 32 bits, height in the low 32 bits.
        val width = Float.fromBits((txC.d() shr 32).toInt()) - (x2 + x0)
        val height = Float.fromBits((txC.d() and 4294967295L).toInt()) - (x3 + x1)
        val calculatedSize = (width.toRawBits().toLong() shl 32) or
                (height.toRawBits().toLong() and 4294967295L)

        // Either side going below zero passes the message to u2.a0_2.a before the size is stored.
        if (!(Float.fromBits((calculatedSize shr 32).toInt()) >= 0.0f
                    && Float.fromBits((calculatedSize and 4294967295L).toInt()) >= 0.0f)
        ) {
            u2.a0_2.a("Width and height must be greater than or equal to zero")
        }

        txC.n(calculatedSize)
        c.j(x0, x1)
    }

    /**
     * Scales by (f, s) about the pivot in j, with the same move, apply, move back order as
     * rotateAbout.
     */
    fun scaleAbout(f: Float, s: Float, j: Long) {
        val c = (delegate as t6.b_2).c()
        val num1 = Float.fromBits((j shr 32).toInt())
        val num2 = Float.fromBits((j and 4294967295L).toInt())
        c.j(num1, num2)
        c.a(f, s)
        c.j(-num1, -num2)
    }

    fun translate(f0: Float, f1: Float) {
        val tx = (delegate as t6.b_2)
        val c = tx.c()
        c.j(f0, f1)
    }

    /**
     * Unpacks the float-bit point in j and shows the magnifier there.
     */
    fun showMagnifier(j: Long, j2: Long) {
        val delegateNative = delegate as Magnifier
        val num1 = Float.fromBits((j shr 32).toInt())
        val num2 = Float.fromBits((j and 4294967295L).toInt())
        delegateNative.show(num1, num2)
    }

    /**
     * Packs the integer width high and height low; unlike the points above, these halves are raw
     * ints, not float bits.
     */
    fun magnifierSize(): Long {
        val delegateNative = delegate as Magnifier

        val width = delegateNative.getWidth().toLong() shl 32

        val height = delegateNative.getHeight().toLong() and 4294967295L

        return width or height
    }
}
