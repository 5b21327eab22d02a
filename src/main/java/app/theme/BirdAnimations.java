/*
 * Turns a game and its progress into one SceneFrame and keeps no state between calls. frameFor
 * clamps t to [0,1], picks a branch by the game's ordinal, and splits progress into back-to-back
 * phases. Each phase either builds a SceneFrame with a CorreState pose, three numbers and props,
 * or reuses idleFrame and adds props through withProps. The helpers below turn the clamped value
 * into sub-phase progress, arcs and positions.
 */
package app.theme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * BirdAnimations — les 6 animacions de joc.
 * Cada joc pren com a entrada el temps local t ∈ [0,1] i retorna un
 * SceneFrame.
 *
 * Funcions pures de t — cap efecte secundari, cap estat propi.
 */
public abstract class BirdAnimations {

    /** La seqüència circular de l'animació idle. */
    public static final List correFrames =
            CollectionsKt.listOf(new CorreState[]{CorreState.CORRE_1, CorreState.CORRE_2, CorreState.CORRE_3});

    /**
     * Retorna el SceneFrame corresponent al joc i al temps de progrés t.
     *
     * @param game         el mecànic interactiu actiu
     * @param t            progrés local del joc, ∈ [0,1]
     * @param frogX        posició horitzontal de referència
     */
    public static SceneFrame frameFor(final BirdState game, final float t, final float frogX) {
        // Every phase test below sees a value in [0,1], so a t of 1.3 plays the last frame.
        final float p   = RangesKt.coerceIn(t, 0.0F, 1.0F);
        // All six games finish with x at frogX + 0.8 once p reaches 1.
        final float peak = frogX + 0.8F;
        final float pi = PI;
        // Ordinals 0 to 5 select the six games. Any other ordinal reaches default and throws
        // NoWhenBranchMatchedException.
        switch (game.ordinal()) {
            case 0: {
                // "Pilota": avança botant la pilota i la xuta a mig camí.
                final float endX = lerp(-2.1F, peak, easeInOutQuad(p));
                final float ballX = (float) Math.sin(6.0F * p) * 0.15F + (endX + 1.15F);
                final float ph = p * 5.0F;
                final double bounceIndex = ph;
                // ph covers five bounces over the game. Its whole part is the bounce index and
                // fracBounce is the position inside the current bounce. For example, p 0.3 gives
                // ph 1.5, index 1 and fracBounce 0.5.
                final float fracBounce = ph - (float) Math.floor(bounceIndex);
                // cada bot és un 12% més baix que l'anterior
                final float height = (1.0F - (float) Math.floor(bounceIndex) * 0.12F) * 0.62F;
                // bump peaks at fracBounce 0.5, so the ball is highest mid-bounce and its y is 0.1
                // at each contact.
                final float bouncePeak = bump(fracBounce) * height;
                // la pilota s'aixafa prop del contacte amb terra
                Prop ball = new Prop(PropKind.BALL, ballX, bouncePeak + 0.1F, p * 3.0F,
                        !(fracBounce < 0.08F) && !(fracBounce > 0.92F) ? 1.0F : 0.78F, 0.0F, 32);
                // squash del cos sencer mentre xuta (fase central 0.46→0.58)
                float shootX = progress(p, 0.46F, 0.58F);
                // shootX is clamped, so outside 0.46..0.58 it is exactly 0 or 1, and this window
                // limits the kick pose to the interior. At p 0.52, shootX is 0.5, which gives a
                // second value of 0.95 and a third of -3.
                if (0.01F <= shootX && shootX <= 0.99F) {
                    double squashAngle = shootX * pi;
                    return new SceneFrame(endX, CorreState.PELOTA,
                            0.0F, 1.0F - (float) Math.sin(squashAngle) * 0.05F,
                            (float) Math.sin(squashAngle) * -3.0F, CollectionsKt.listOf(ball));
                }
                // The position doubles as the run-cycle phase, so the running pose advances with
                // distance. The ball is attached on both paths.
                return idleFrame(endX, endX).withProps(CollectionsKt.listOf(ball));
            }
            case 1: {
                // "Pajarito": invita a jugar, salta i deixa anar l'ocell, que s'allunya volant.
                final float baseX = 0.55F * frogX;
                final float ringPhase = progress(p, 0.0F, 0.44F);
                final float ringAlpha = ringPhase * 5.0F;
                // ringPhase spans p 0..0.44 and is multiplied by five, so ringT repeats 0→1 five
                // times. This gives five hops of up to 0.14 in spiralCy.
                final float ringT = ringAlpha - (float) Math.floor(ringAlpha);
                final float spiralT = progress(p, 0.48F, 0.9F);
                // Before p 0.48, spiralT is 0 and x follows ringPhase. From 0.48 to 0.9, x drifts
                // a further frogX × 0.5 while y blends from the hop height to 1.3.
                final float spiralCx = frogX * 0.5F * spiralT + lerp(baseX - 1.2F, baseX + 0.6F, ringPhase);
                final float spiralCy = 1.3F * spiralT + (1.0F - spiralT) * (bump(ringT) * 0.14F) + 0.08F;
                // The bird spins only once spiralT is positive. Its sixth value fades 1→0 over p ≈
                // 0.816..0.9.
                List props = CollectionsKt.listOf(
                        new Prop(PropKind.BIRD, spiralCx, spiralCy,
                                spiralT > 0.0F ? p * 40.0F : 0.0F, 0.0F,
                                1.0F - progress(spiralT, 0.8F, 1.0F), 16));
                // Phases are tested in increasing order, so each if needs only its upper bound:
                // 0.38, 0.46, 0.62, 0.67 and 0.78, then the exit.
                if (p < 0.38F) {
                    float enter = 1.0F - progress(p, 0.0F, 0.38F);
                    float half = 0.5F * enter;
                    // As enter goes 1→0, the factor 1-(0.5e²+0.5e) eases x from -0.8 to baseX-1.6;
                    // at p 0.19 the factor is 0.625. Cases 3, 4 and 5 enter by the same curve.
                    float x = lerp(-0.8F, baseX - 1.6F, 1.0F - (enter * half + half));
                    return idleFrame(x, x).withProps(props);
                }
                // invitació a jugar
                if (p < 0.46F) {
                    float hr = progress(p, 0.38F, 0.46F);
                    return new SceneFrame(baseX - 1.6F, CorreState.INVITA_JUGAR,
                            0.0F, 1.0F - (float) Math.sin(hr * pi / 2) * 0.08F, 0.0F,
                            props);
                }
                // salt en arc cap endavant
                if (p < 0.62F) {
                    float arcT = progress(p, 0.46F, 0.62F);
                    float ax = lerp(baseX - 1.6F, baseX - 0.2F, arcT);
                    // The first value is an arc that peaks at 0.4 halfway through, while the third
                    // swings from 10 to -10.
                    return new SceneFrame(ax, CorreState.SALTO, bump(arcT) * 0.4F,
                            1.0F, 10.0F - arcT * 20.0F, props);
                }
                if (p < 0.67F) {
                    float singT = progress(p, 0.62F, 0.67F);
                    return new SceneFrame(baseX - 0.2F, CorreState.PAJARITO,
                            0.0F, 1.0F - (float) Math.sin(singT * pi) * 0.1F, 0.0F,
                            props);
                }
                if (p < 0.78F) {
                    float ax = baseX - 0.2F;
                    return new SceneFrame(ax, CorreState.PAJARITO,
                            0.0F, 1.0F, (float) Math.sin(p * 40.0F) * 2.0F, props);
                }
                float terminal = progress(p, 0.78F, 1.0F);
                float half = 0.5F * terminal;
                // 0.5t²+0.5t rises slowly and then faster, giving 0.375 at terminal 0.5. Cases 3,
                // 4 and 5 leave by the same curve.
                float fx = lerp(baseX - 0.2F, peak, terminal * half + half);
                return idleFrame(fx, fx).withProps(props);
            }
            case 2: {
                // "Mariposa": segueix la papallona i s'atura a mirar-la en dues pauses.
                final float endX = lerp(-2.1F, peak, easeInOutQuad(p));
                final float flyAway = progress(p, 0.8F, 1.0F);
                // The butterfly stays about 1.1 ahead of the walker, swaying by ±0.25. From p 0.8
                // it moves up to 1.5 further right and 0.8 higher.
                final float swayX = (float) Math.sin(9.0F * p) * 0.25F + (endX + 1.1F);
                final float dance = 0.8F * flyAway + ((float) Math.sin(14.0F * p) * 0.18F + 0.5F);
                List props = CollectionsKt.listOf(
                        new Prop(PropKind.BUTTERFLY, flyAway * 1.5F + swayX, dance, p * 60.0F, 0.0F, 0.0F, 48));
                // The first range that contains p is the active pause. contains is inclusive at
                // both ends, and outside both ranges pause stays null.
                Iterator iterator = CollectionsKt.listOf(new ClosedFloatingPointRange[]{
                        RangesKt.rangeTo(0.3F, 0.38F), RangesKt.rangeTo(0.56F, 0.64F)}).iterator();
                ClosedFloatingPointRange<Float> pause = null;
                while (iterator.hasNext()) {
                    ClosedFloatingPointRange<Float> range = (ClosedFloatingPointRange<Float>) iterator.next();
                    if (range.contains(p)) {
                        pause = range;
                        break;
                    }
                }
                SceneFrame frame;
                if (pause != null) {
                    float pauseT = progress(p, pause.getStart(), pause.getEndInclusive());
                    frame = new SceneFrame(endX, CorreState.MARIPOSA, bump(pauseT) * 0.05F,
                            1.0F - (float) Math.sin(pauseT * pi) * 0.05F, 0.0F, CollectionsKt.emptyList());
                } else {
                    frame = idleFrame(endX, endX);
                }
                return frame.withProps(props);
            }
            case 3: {
                // "Rueda": entra, fa la roda i ho celebra.
                final float baseX = frogX * 0.5F;
                if (p < 0.3F) {
                    float enter = 1.0F - progress(p, 0.0F, 0.3F);
                    float half = 0.5F * enter;
                    float x = lerp(-0.8F, baseX, 1.0F - (enter * half + half));
                    return idleFrame(x, x);
                }
                if (p < 0.6F) {
                    float wheelT = progress(p, 0.3F, 0.6F);
                    // The wheel moves 0.2 forward while the third value makes two full ±12 swings,
                    // since wheelT × 4π spans two periods.
                    return new SceneFrame(0.2F * wheelT + baseX, CorreState.RUEDA, 0.0F, 0.97F,
                            (float) Math.sin(wheelT * 4 * pi) * 12.0F, CollectionsKt.emptyList());
                }
                if (p < 0.72F) {
                    return new SceneFrame(baseX + 0.2F, CorreState.CELEBRA,
                            bump(progress(p, 0.6F, 0.72F)) * 0.06F, 1.0F, 0.0F, CollectionsKt.emptyList());
                }
                float exit = progress(p, 0.72F, 1.0F);
                float half = 0.5F * exit;
                float x = lerp(baseX + 0.2F, peak, exit * half + half);
                return idleFrame(x, x);
            }
            case 4: {
                // "Olfatea": ensuma, s'equivoca, fa un bot i espera.
                final float baseX = frogX * 0.55F;
                if (p < 0.3F) {
                    float enter = 1.0F - progress(p, 0.0F, 0.3F);
                    float half = 0.5F * enter;
                    float x = lerp(-0.8F, baseX, 1.0F - (enter * half + half));
                    return idleFrame(x, x);
                }
                if (p < 0.56F) {
                    return new SceneFrame(baseX, CorreState.OLFATEA, 0.0F, 1.0F,
                            (float) Math.sin(70.0F * p) * 1.5F + -1.5F, CollectionsKt.emptyList());
                }
                if (p < 0.62F) {
                    // There are two ERROR phases: a held pose with a second value of 0.9, then a
                    // 0.12 hop with a third value of 6.
                    return new SceneFrame(baseX, CorreState.ERROR, 0.0F, 0.9F, 0.0F, CollectionsKt.emptyList());
                }
                if (p < 0.68F) {
                    return new SceneFrame(baseX, CorreState.ERROR,
                            bump(progress(p, 0.62F, 0.68F)) * 0.12F, 1.0F, 6.0F, CollectionsKt.emptyList());
                }
                if (p < 0.74F) {
                    return new SceneFrame(baseX, CorreState.ESPERA, 0.0F, 1.0F,
                            (float) Math.sin(90.0F * p) * 2.0F, CollectionsKt.emptyList());
                }
                float exit = progress(p, 0.74F, 1.0F);
                float half = 0.5F * exit;
                float x = lerp(baseX, peak, exit * half + half);
                return idleFrame(x, x);
            }
            case 5: {
                // "Duerme": entra, s'adorm amb «zzz» flotants i es desperta.
                final float baseX = frogX * 0.5F;
                if (p < 0.24F) {
                    float enter = 1.0F - progress(p, 0.0F, 0.24F);
                    float half = 0.5F * enter;
                    float x = lerp(-0.8F, baseX, 1.0F - (enter * half + half));
                    return idleFrame(x, x);
                }
                if (p < 0.3F) {
                    return new SceneFrame(baseX, CorreState.ESPERA, 0.0F,
                            1.0F - progress(p, 0.24F, 0.3F) * 0.04F, 0.0F, CollectionsKt.emptyList());
                }
                if (p < 0.74F) {
                    float ft = progress(p, 0.3F, 0.74F);
                    List mb;
                    // The zzz props appear only strictly inside the sleep phase. At its clamped
                    // ends ft is 0 or 1, and the list is empty.
                    if (0.001F <= ft && ft <= 0.999F) {
                        IntRange indices = RangesKt.until(0, 3);
                        ArrayList glimmers = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                        mb = glimmers;
                        IntIterator iterator = indices.iterator();
                        while (iterator.hasNext()) {
                            // tres «zzz» desfasats que pugen en bucle
                            float tt = (iterator.nextInt() / 3.0F + ft * 3.0F) % 1.0F;
                            glimmers.add(new Prop(PropKind.ZZZ, tt * 0.4F + (baseX + 0.45F), tt * 0.5F + 0.45F, tt,
                                    0.0F, (float) Math.sin(tt * pi), 16));
                        }
                    } else {
                        mb = EmptyList.INSTANCE;
                    }
                    return new SceneFrame(baseX, CorreState.DUERME,
                            0.0F, 1.0F - Math.abs((float) Math.sin(ft * 3 * pi)) * 0.03F,
                            0.0F, mb);
                }
                if (p < 0.8F) {
                    return new SceneFrame(baseX, CorreState.ESPERA, 0.0F,
                            progress(p, 0.74F, 0.8F) * 0.08F + 0.92F, 0.0F, CollectionsKt.emptyList());
                }
                float exit = progress(p, 0.8F, 1.0F);
                float half = 0.5F * exit;
                float x = lerp(baseX, peak, exit * half + half);
                return idleFrame(x, x);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // ---------------- helpers ----------------

    /** Fotograma de carrera: cicle de tres passes cada 0.6 unitats de fase. */
    public static SceneFrame idleFrame(float frogX, float p) {
        // The second parameter is used only as a phase. frameFor passes x for both, so each 0.6 of
        // x plays CORRE_1, CORRE_2 and CORRE_3 once. For example, p 0.45 gives pss 2.25, which is
        // the third frame with frac 0.25.
        float ccy = p / 0.6F;
        // floor keeps negative phases working: p -0.3 gives ccy -0.5, a fractional part of 0.5 and
        // pss 1.5, which is the second frame.
        float pss = (ccy - (float) Math.floor(ccy)) * 3.0F;
        int result = RangesKt.coerceIn((int) pss, 0, 2);
        float frac = pss - result;
        List frames = correFrames;
        switch (result) {
            case 0:
                return new SceneFrame(frogX, (CorreState) frames.get(0), bump(frac) * 0.08F, 1.0F, 2.0F, CollectionsKt.emptyList());
            case 1:
                // The second step ramps its second value from 0.95 to 1 over the first 35%, for
                // example 0.975 at frac 0.175.
                return new SceneFrame(frogX, (CorreState) frames.get(1), 0.0F,
                        frac < 0.35F ? frac / 0.35F * 0.05F + 0.95F : 1.0F, 0.0F, CollectionsKt.emptyList());
            default:
                return new SceneFrame(frogX, (CorreState) frames.get(2), 0.0F, 1.0F, -1.5F, CollectionsKt.emptyList());
        }
    }

    /** frameFor, as the mascot scene (app.chat.ui3.DrawAction 1) reads it: the game it plays, its progress and the scene's width in heights. */
    public static BirdFrame frameAt(BirdState game, float t, float frogX) {
        return new BirdFrame(frameFor(game, t, frogX));
    }

    /** Progrés de t entre a i b, limitat a [0,1]. */
    public static float progress(float t, float a, float b) {
        // This needs b > a. For example, progress(0.52, 0.46, 0.58) is 0.5, and any t outside [a,
        // b] gives 0 or 1.
        return RangesKt.coerceIn((t - a) / (b - a), 0.0F, 1.0F);
    }

    /** Paràbola 4x(1-x): puja fins a 1 i torna a 0. */
    public static float bump(float x) {
        // The result is 0 at 0 and 1, with its maximum of 1 at 0.5. Inputs outside [0,1] give
        // negative values.
        return 4f * x * (1f - x);
    }

    /** Accelera-frena quadràtic. */
    public static float easeInOutQuad(float x) {
        // Both halves give 0.5 at x 0.5. For example, 0.25 maps to 0.125 and 0.75 maps to 0.875.
        return x < 0.5f ? 2f * x * x : 1f - (-2f * x + 2f) * (-2f * x + 2f) / 2f;
    }

    public static final float PI = (float) Math.PI;

    /** Interpolació lineal. */
    public static float lerp(float a, float b, float x) {
        // x is not clamped, so values outside [0,1] extrapolate past a or b.
        return (b - a) * x + a;
    }
}
