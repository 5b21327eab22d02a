@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import b2.*
import androidx.compose.runtime.internal.ComposableLambda as ActionHandler
import androidx.compose.runtime.throwIllegalStateException
import androidx.compose.ui.layout.MeasurePolicy
import android.app.Notification
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import app.chat.task.ComposerImpl as Composer2
import app.chat.task.ComposeRuntime
import app.chat.task.CompositionLocalMap
import app.chat.task.MutableState
import app.chat.ui3.AppText
import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.Photo
import app.chat.ui3.ReminderHelper
import app.rive.core.CommandQueue
import com.lanledor.chat.kids.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.KotlinNothingValueException as IllegalStateError
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

object Helpers {
    /**
     * A dialog asking for one line of text (the kid's start's dialog, app.chat.ui3.Dialogs.inputDialog, with no title
     * of its own), as ActionInvoker's last kind restarts it: the text goes to [onSelect], leaving it calls [onDismiss].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun InputDialog(changed: Int, composer: androidx.compose.runtime.Composer, onSelect: kotlin.jvm.functions.Function1<*, *>, onDismiss: Function0<*>) =
        app.chat.ui3.Dialogs.inputDialog("", "", AppText.getString(R.string.ms_aceptar), onSelect as (Any?) -> Any?, onDismiss, composer, changed)


	/** A confirmation over [engine]'s state (RecomposeWrapper 0 restarts it); nothing builds that kind: it draws nothing. */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun ConfirmDialog(engine: ChatSessionManager, onDismiss: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) {}

	/** The engine's dialog (RecomposeWrapper 1 restarts it): [EngineSheet], closed through [onDismiss]. */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun showEngineDialog(engine: ChatSessionManager, onDismiss: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) = EngineSheet(engine, composer, changed)

	/** Two numbers side by side, [first] / [second] (TwoIntLambda restarts it). */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun ValueRow(first: Int, second: Int, composer: androidx.compose.runtime.Composer, changed: Int) = runComposable(composer) {
		androidx.compose.material3.Text("$first / $second")
	}

	/** The mascot's status on the home (ActionInvoker2 restarts it); nothing builds that kind: it draws nothing. */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun MascotStatus(state: app.chat.ui3.UiState, engine: ChatSessionManager, first: Boolean, second: Boolean, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {}

	/** An organization member's row: the member's alias and [text], [onClick] on it (DelegatedInvoker 0 restarts it). */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun showPermissionRow(org: app.call.Org, member: app.call.Member, text: String, admin: Boolean, engine: ChatSessionManager, onClick: Function0<*>, onLongClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
		runComposable(composer) {
			androidx.compose.material3.ListItem(
				headlineContent = { androidx.compose.material3.Text(member.handle) },
				supportingContent = { androidx.compose.material3.Text(text) },
				modifier = androidx.compose.ui.Modifier.clickable { onClick() },
			)
		}

	/** The open-source licences (ComposeContent 20 restarts it): the settings' Licences page, [onBack] going back. */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun showLicensesDialog(onBack: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) = runComposable(composer) { app.chat.ui3.Licences { onBack() } }

	/** A linking code as LinkCodeParser reads it, or null (SettingsRowContent 1 enables its button on it). */
	@JvmStatic
	fun parseCode(raw: String): String? = app.chat.ui3.LinkCodeParser.parseLinkCode(raw)
	@JvmStatic
	fun ditherPattern(mode: Int, x: Int, y: Int): Boolean = when (mode) {
		1 -> ((x + y) and 1) == 0
		2 -> (x and 1) == 0
		3 -> y % 3 == 0
		4 -> (x + y) % 3 == 0
		5 -> ((x / 2 + y / 3) and 1) == 0
		6 -> (x * y) % 6 == 0
		7 -> (x * y) % 6 < 3
		else -> ((x + y) and 1) == ((x * y) % 3 and 1)
	}

	@JvmStatic
	fun hashMix(value: Int, offset: Int, factor: Int): Int = (value.hashCode() + offset) * factor

	/** The continuation's cancellability is set up, then the queue's next request id (a private field of the served queue) is taken. */
	@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
	fun CancellableContinuation<*>.nextRequestId(queue: CommandQueue): Long {
		this.initCancellability()
		val field = CommandQueue::class.java.getDeclaredField("nextRequestID").apply { isAccessible = true }
		return (field.get(queue) as AtomicLong).getAndIncrement()
	}

	fun createRecorder(text: String): RuntimeException {
		throwIllegalStateException(text)
		return IllegalStateError()
	}

	fun formatPair(first: Int, second: Int, prefix: String, separator: String): String =
		"$prefix$first$separator$second"

	fun concatThree(first: String, second: String, third: String): String = "$first$second$third"

	@JvmStatic
	fun appendIntChar(sb: StringBuilder, value: Int, ch: Char): String {
		sb.append(value).append(ch)
		return sb.toString()
	}

	fun appendStringChar(sb: StringBuilder, text: String, ch: Char): String {
		sb.append(text).append(ch)
		return sb.toString()
	}

	@JvmStatic
	fun appendTwoStrings(sb: StringBuilder, first: String, second: String): String {
		sb.append(first).append(second)
		return sb.toString()
	}

	fun appendIntStrings(value: Int, prefix: String, suffix: String): StringBuilder =
		StringBuilder(prefix).append(value).append(suffix)

	/**
	 * Re-reads what a screen shows of the phone's state when it comes back (PreviewBinder 9, and its
	 * observer e.b_2 on each resume): [granted] learns whether the camera may be used; [other] is kept.
	 */
	@Suppress("UNUSED_PARAMETER")
	fun refreshState(owner: androidx.lifecycle.LifecycleOwner, context: Context, granted: MutableState<Any?>, other: MutableState<Any?>) {
		granted.value = androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
			android.content.pm.PackageManager.PERMISSION_GRANTED
	}

	fun bindTwo(
		composer: Composer2,
		policy: MeasurePolicy,
		localComposer: Composer2,
		localMap: CompositionLocalMap
	): Function2<*, *, *> = ComposeRuntime.applyMeasurePolicy(composer, policy, localComposer, localMap)

	fun checkIntsValid(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
		ComposeBox.validate(first)
		ComposeBox.validate(second)
		ComposeBox.validate(third)
		ComposeBox.validate(fourth)
		ComposeBox.validate(fifth)
	}

	/** What [checkIntsValid] asks of each value: a count, size or index, never negative. */
	private object ComposeBox {
		fun validate(value: Int) = require(value >= 0)
	}

	fun invokeAndSet(value: Int, handler: ActionHandler, composer: Composer2, flag: Boolean) {
		handler.invoke(composer, value)
		composer.end(flag)
	}

	// Closes the page directly, or shuts down and awaits an executor unless it is the common pool.
	fun closeResource(page: PdfRenderer.Page) {
		val resource: Any = page
		if (resource is AutoCloseable) {
			resource.close()
		} else if (resource is ExecutorService) {
			if (resource != ForkJoinPool.commonPool()) {
				var terminated = resource.isTerminated
				if (!terminated) {
					resource.shutdown()
					var isInterrupted = false
					while (!terminated) {
						try {
							terminated =
								resource.awaitTermination(1L, TimeUnit.DAYS)
						} catch (e: InterruptedException) {
							if (!isInterrupted) {
								resource.shutdownNow()
								isInterrupted = true
							}
						}
					}
					if (isInterrupted) {
						Thread.currentThread().interrupt()
					}
				}
			}
		} else {
			throw IllegalArgumentException()
		}
	}

	fun setValueFromKey(value: String, valueName: String, count: Int, prefix: String, state: MutableState<String>) {
		state.value = prefix.format(count)
	}

	/** Sets [state] to [text] unless it is longer than [max] characters ([value] and [valueName] are the null check's). */
	fun setLimited(value: String, valueName: String, text: String, max: Int, state: MutableState<*>) {
		if (text.length <= max) (state as MutableState<Any?>).value = text
	}

	fun appendAllFour(sb: StringBuilder, first: String, second: String, third: String, fourth: String) {
		sb.append(first).append(second).append(third).append(fourth)
	}

	fun sendArray(out: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) {
		manager.send(AppText.buildArgs(messageId, out.copyOf(count)))
	}

	fun checkBytesEqual(bytes: ByteArray, count: Int, name: String, expected: ByteArray): Boolean {
		val copy = bytes.copyOf(count)
		return copy.contentEquals(expected)
	}

	fun concatThreeBuilder(first: String, second: String, third: String): String =
		StringBuilder(first).append(second).append(third).toString()

	fun sendArrayAndEnd(out: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) {
		manager.send(AppText.buildArgs(messageId, out.copyOf(count)))
		manager.publishStateTimed()
	}

	fun jsonTokenName(token: Int): String = when (token) {
		1 -> "BEGIN_ARRAY"
		2 -> "END_ARRAY"
		3 -> "BEGIN_OBJECT"
		4 -> "END_OBJECT"
		5 -> "NAME"
		6 -> "STRING"
		7 -> "NUMBER"
		8 -> "BOOLEAN"
		9 -> "NULL"
		10 -> "END_DOCUMENT"
		else -> "null"
	}

	/** [sendArrayAndEnd] under the names the family actions use: shows the text and publishes it. */
	fun publishChatTimed(out: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) =
		sendArrayAndEnd(out, count, messageId, manager)

	fun postChatNotice(out: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) =
		sendArrayAndEnd(out, count, messageId, manager)

	/**
	 * A display name as it is stored and sent: trimmed, runs of spaces made one, at most 40 characters,
	 * no control characters; null when nothing is left or it is too long.
	 */
	fun normalizeName(name: String): String? {
		val collapsed = name.trim().replace(Regex("\\s+"), " ")
		if (collapsed.isEmpty() || collapsed.codePointCount(0, collapsed.length) > 40) return null
		if (collapsed.any { Character.isISOControl(it) || it == '\u2028' || it == '\u2029' }) return null
		return collapsed
	}

	/**
	 * The width and height a JPEG declares in its first start-of-frame segment, or null when [jpeg]
	 * is not a JPEG or ends before one.
	 */
	fun readJpegSize(jpeg: ByteArray): Pair<Int, Int>? {
		fun byteAt(i: Int) = jpeg[i].toInt() and 0xFF
		if (jpeg.size < 4 || byteAt(0) != 0xFF || byteAt(1) != 0xD8) return null
		var i = 2
		while (i + 3 < jpeg.size) {
			if (byteAt(i) != 0xFF) return null
			val marker = byteAt(i + 1)
			if (marker == 0xFF) {
				i++
				continue
			}
			if (marker == 0xD9 || marker == 0xDA) return null
			val length = (byteAt(i + 2) shl 8) or byteAt(i + 3)
			if (length < 2) return null
			val frame = marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC
			if (frame) {
				if (i + 8 >= jpeg.size) return null
				val height = (byteAt(i + 5) shl 8) or byteAt(i + 6)
				val width = (byteAt(i + 7) shl 8) or byteAt(i + 8)
				return Pair(width, height)
			}
			i += 2 + length
		}
		return null
	}

	/** An alias as typed: trimmed, without a leading "@", in lowercase. */
	@JvmStatic
	fun normalizeHandle(text: String): String = text.trim().removePrefix("@").lowercase()

	/** Why [handle] can't be an alias (3 to 32 letters, digits or "_", a lowercase letter first), or null when it can. */
	@JvmStatic
	fun validateUsername(handle: String): String? =
		if (handlePattern.matches(handle)) null else AppText.getString(R.string.eng_revisa_alias)

	/** Why [digits] can't follow an alias after its dot (2 to 8 digits), or null when they can or there are none. */
	@JvmStatic
	fun validateDigits(digits: String): String? =
		if (digits.isEmpty() || digitsPattern.matches(digits)) null else AppText.getString(R.string.eng_revisa_alias)

	private val handlePattern = Regex("[a-z][a-z0-9_]{2,31}")
	private val digitsPattern = Regex("[0-9]{2,8}")

	/**
	 * The picture at [uri] as a profile photo: scaled down to at most [AVATAR_SIZE] pixels a side and
	 * stored as PNG; null when it can't be read as a picture.
	 */
	@JvmStatic
	fun loadAvatarBytes(context: Context, uri: android.net.Uri): ByteArray? = try {
		val bitmap = context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
		bitmap?.let {
			val scale = minOf(1f, AVATAR_SIZE.toFloat() / maxOf(it.width, it.height))
			val scaled = android.graphics.Bitmap.createScaledBitmap(
				it, maxOf(1, (it.width * scale).toInt()), maxOf(1, (it.height * scale).toInt()), true
			)
			java.io.ByteArrayOutputStream().also { out ->
				scaled.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
			}.toByteArray().takeIf(::isValidAvatar)
		}
	} catch (e: Exception) {
		null
	}

	private const val AVATAR_SIZE = 256

	/** Avatar bytes are a picture that the platform can read, with a width and a height. */
	@JvmStatic
	fun isValidAvatar(bytes: ByteArray): Boolean {
		val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
		BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
		return bounds.outWidth > 0 && bounds.outHeight > 0
	}

	@JvmStatic
	fun dpToPx(context: Context, dp: Int): Int = ChatMemberLoader.dpToPx(context, dp)

	/** A copy that runs under another package name than the app's own id is a tampered copy. */
	@JvmStatic
	fun isTampered(context: Context): Boolean = context.packageName != R::class.java.`package`?.name

	/** How an organization member is shown: the name [names] holds for the account, else the handle, else the account id. */
	@JvmStatic
	fun resolveDisplayName(member: app.call.Member, names: Map<*, *>): String =
		(names[member.account] as? String)?.ifEmpty { null } ?: member.handle.ifEmpty { member.account }

	/** A group id as the address book keeps it: lowercase hex. */
	fun isValidInput(groupId: String): Boolean = groupIdPattern.matches(groupId)

	private val groupIdPattern = Regex("[0-9a-f]{2,512}")

	/**
	 * The notification of a ringing call: it opens the app over the lock screen with
	 * "incoming_call" (full screen when the phone is locked) and offers to decline, which RingService
	 * handles; [photo] is the caller's picture, when it is shown.
	 */
	@JvmStatic
	fun buildIncomingCallNotification(context: Context, title: String, video: Boolean, photo: Photo?): Notification {
		val open = Intent().setClassName(context, "com.lanledor.chat.app.AppActivity")
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
			.putExtra("incoming_call", true)
		val show = PendingIntent.getActivity(context, 3, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		val decline = PendingIntent.getService(
			context, 3, Intent("decline").setClassName(context, "com.lanledor.chat.app.RingService"),
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
		)
		val picture = photo?.bytes?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
		val builder = Notification.Builder(context, ReminderHelper.CALLS_CHANNEL)
			.setSmallIcon(R.drawable.ic_stat_chatoperia)
			.setColor(ChatMemberLoader.readStoredAccentColor(context))
			.setContentTitle(title)
			.setContentText(AppText.getString(if (video) R.string.ms_videollamada_entrante else R.string.ms_llamada_entrante))
			.setCategory(Notification.CATEGORY_CALL)
			.setVisibility(Notification.VISIBILITY_PUBLIC)
			.setOngoing(true)
			.setContentIntent(show)
			.setFullScreenIntent(show, true)
			.addAction(Notification.Action.Builder(null, AppText.getString(R.string.ms_rechazar), decline).build())
		if (picture != null) builder.setLargeIcon(picture)
		return builder.build()
	}

	/**
	 * The language picker in its compiled form, as its restart lambda (LabelledAction kind 0) calls it:
	 * [current] is the chosen tag, [onChange] hears each pick and [onDone] the Continue button.
	 */
	@JvmStatic
	fun LanguagePicker(changed: Int, composer: androidx.compose.runtime.Composer, onChange: (String) -> Any?, current: String, onDone: () -> Unit) =
		runComposable(composer) { app.chat.ui3.LanguagePickerScreen(current, onChange, onDone) }

	/**
	 * The row LabelledAction kind 1 restarts, in its compiled form: its [label], clicked through [onClick].
	 * Nothing in the tree builds that kind or says what [onChange] changes.
	 */
	@JvmStatic
	fun showContactRow(changed: Int, composer: androidx.compose.runtime.Composer, onChange: (Any?) -> Any?, label: String, onClick: () -> Unit) =
		runComposable(composer) {
			androidx.compose.foundation.layout.Row(
				androidx.compose.ui.Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
			) { androidx.compose.material3.Text(label) }
		}

	/**
	 * The sheet the home (TabbedHomeContent) opens over its tabs for what the engine holds waiting;
	 * the tree holds no body for it, so it shows nothing yet.
	 */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun EngineSheet(engine: ChatSessionManager, composer: Composer2, changed: Int) {
	}

	/**
	 * [content] as a QR code (zxing's encoder, a library the app has), dark modules on
	 * white in a square that fills [modifier]'s width.
	 */
	@JvmStatic
	fun QrCode(content: String?, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
		runComposable(composer) {
			val matrix = androidx.compose.runtime.remember(content) {
				content?.takeIf { it.isNotEmpty() }?.let { com.google.zxing.qrcode.QRCodeWriter().encode(it, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0) }
			}
			androidx.compose.foundation.Canvas(
				modifier.aspectRatio(1f).background(androidx.compose.ui.graphics.Color.White),
			) {
				if (matrix == null) return@Canvas
				// The matrix holds the code's quiet zone around it.
				val cell = size.width / matrix.width
				for (y in 0 until matrix.height) for (x in 0 until matrix.width) if (matrix.get(x, y)) {
					drawRect(
						androidx.compose.ui.graphics.Color.Black,
						androidx.compose.ui.geometry.Offset(x * cell, y * cell),
						androidx.compose.ui.geometry.Size(cell, cell),
					)
				}
			}
		}
}
