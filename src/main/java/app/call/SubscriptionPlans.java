/*
 * Checks an untyped map and turns it into a LicenseStatus, and defines the plan-name sets that
 * check relies on. parseSubscription requires exactly nine keys plus an optional used key, and
 * reads each numeric field as a Long within a fixed range. It then resolves since and until
 * through ApiResponses.parseEpochSeconds, checks the two plan names against the sets, and finally
 * checks that the seat counts agree. Each failed check drops through the nested ifs to one null
 * return, so callers get either a fully checked result or null, never a partial one.
 */
package app.call;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class SubscriptionPlans {
   /**
    * Base plan names; a non-empty upgrade value must be one of these.
    */
   public static final Set BASE_PLANS;
   /**
    * Add-on plan names; a non-empty extra_kind value must be one of these.
    */
   public static final Set EXTRA_PLANS;
   /**
    * Union of BASE_PLANS and EXTRA_PLANS, filled in the static block.
    */
   public static final Set ALL_PLANS;
   /**
    * Holds gratis and kids together with BASE_PLANS; kids is in both, and the resulting set holds
    * it once.
    */
   public static final Set ELIGIBLE_PLANS;

   /**
    * Returns null for an argument that is not a Map, for any failed field check and for counts
    * that disagree.
    */
   public static LicenseStatus parseSubscription(Object value) {
      Map map;
      if (value instanceof Map) {
         map = (Map)value;
      } else {
         map = null;
      }

      if (map != null) {
         Set requiredKeys = SetsKt.setOf(new String[]{"seats", "included", "extra", "max", "since", "until", "days_left", "extra_kind", "upgrade"});
         // The key set must contain all nine names, and nothing may remain after removing them and
         // used. Example: the nine keys plus used pass, while the nine plus note leave {note}, so
         // the method returns null.
         if (((Collection)map.keySet()).containsAll((Collection)requiredKeys) && ((Collection)SetsKt.minus(SetsKt.minus(map.keySet(), (Iterable)requiredKeys), (Iterable)CollectionsKt.listOf("used"))).isEmpty()) {
            Object seatsValue = map.get("seats");
            // Also serves as the upper bound for max, which keeps the value 5000 because the
            // recomputation below yields the same number.
            long maxUpper = 5000L;
            long seatsUpper;
            // last value of the range stepping by 1, computed the way the range code does it
            if (1L >= 5000L) {
               seatsUpper = 5000L;
            } else {
               // Every value mod 1 is 0, so diff is 0 and seatsUpper ends as 5000. Each later
               // bound computed this way likewise equals its literal end value.
               long endRem = 5000L % 1L;
               long endMod = endRem < 0L ? endRem + 1L : endRem;
               long startRem = 1L % 1L;
               long diff = (endMod - (startRem < 0L ? startRem + 1L : startRem)) % 1L;
               seatsUpper = 5000L - (diff < 0L ? diff + 1L : diff);
            }

            Long seatsLong;
            // Only a boxed Long is accepted, so an Integer, Double or String for seats makes the
            // whole parse return null.
            if (seatsValue instanceof Long) {
               seatsLong = (Long)seatsValue;
            } else {
               seatsLong = null;
            }

            Integer seatsBoxed;
            if (seatsLong != null) {
               long longValue = seatsLong.longValue();
               // seats must lie in 1..5000, so 0 or 5001 is rejected, and the int cast below
               // cannot overflow within this range.
               if (longValue > seatsUpper || 1L > longValue) {
                  seatsLong = null;
               }

               if (seatsLong != null) {
                  seatsBoxed = (int)seatsLong.longValue();
               } else {
                  seatsBoxed = null;
               }
            } else {
               seatsBoxed = null;
            }

            if (seatsBoxed != null) {
               int seats = seatsBoxed;
               Object includedValue = map.get("included");
               long includedUpper;
               if (1L >= 5000L) {
                  includedUpper = 5000L;
               } else {
                  long endRem = 5000L % 1L;
                  long endMod = endRem < 0L ? endRem + 1L : endRem;
                  long startRem = 1L % 1L;
                  long diff = (endMod - (startRem < 0L ? startRem + 1L : startRem)) % 1L;
                  includedUpper = 5000L - (diff < 0L ? diff + 1L : diff);
               }

               Long includedLong;
               if (includedValue instanceof Long) {
                  includedLong = (Long)includedValue;
               } else {
                  includedLong = null;
               }

               Integer includedBoxed;
               if (includedLong != null) {
                  long longValue = includedLong.longValue();
                  // included uses the same 1..5000 range as seats.
                  if (longValue > includedUpper || 1L > longValue) {
                     includedLong = null;
                  }

                  if (includedLong != null) {
                     includedBoxed = (int)includedLong.longValue();
                  } else {
                     includedBoxed = null;
                  }
               } else {
                  includedBoxed = null;
               }

               if (includedBoxed != null) {
                  int included = includedBoxed;
                  Object extraValue = map.get("extra");
                  long extraUpper;
                  // The range for extra starts at 0, so zero add-on seats are allowed, up to 5000.
                  if (0L >= 5000L) {
                     extraUpper = 5000L;
                  } else {
                     long endRem = 5000L % 1L;
                     long endMod = endRem < 0L ? endRem + 1L : endRem;
                     long startRem = 0L % 1L;
                     long diff = (endMod - (startRem < 0L ? startRem + 1L : startRem)) % 1L;
                     extraUpper = 5000L - (diff < 0L ? diff + 1L : diff);
                  }

                  Long extraLong;
                  if (extraValue instanceof Long) {
                     extraLong = (Long)extraValue;
                  } else {
                     extraLong = null;
                  }

                  Integer extraBoxed;
                  if (extraLong != null) {
                     long longValue = extraLong.longValue();
                     if (longValue > extraUpper || 0L > longValue) {
                        extraLong = null;
                     }

                     if (extraLong != null) {
                        extraBoxed = (int)extraLong.longValue();
                     } else {
                        extraBoxed = null;
                     }
                  } else {
                     extraBoxed = null;
                  }

                  if (extraBoxed != null) {
                     int extra = extraBoxed;
                     Object maxValue = map.get("max");
                     // Recomputes the bound for max, and the result equals the 5000 set where
                     // maxUpper is declared.
                     if (1L < 5000L) {
                        long endRem = 5000L % 1L;
                        long endMod = endRem < 0L ? endRem + 1L : endRem;
                        long startRem = 1L % 1L;
                        long diff = (endMod - (startRem < 0L ? startRem + 1L : startRem)) % 1L;
                        maxUpper = 5000L - (diff < 0L ? diff + 1L : diff);
                     }

                     Long maxLong;
                     if (maxValue instanceof Long) {
                        maxLong = (Long)maxValue;
                     } else {
                        maxLong = null;
                     }

                     Integer maxBoxed;
                     if (maxLong != null) {
                        long longValue = maxLong.longValue();
                        // max must lie in 1..5000.
                        if (longValue > maxUpper || 1L > longValue) {
                           maxLong = null;
                        }

                        if (maxLong != null) {
                           maxBoxed = (int)maxLong.longValue();
                        } else {
                           maxBoxed = null;
                        }
                     } else {
                        maxBoxed = null;
                     }

                     if (maxBoxed != null) {
                        int max = maxBoxed;
                        Integer used;
                        // used is optional. When absent, the result gets null; when present, it
                        // must be a Long in 0..100000, or the method returns null at once.
                        if (map.containsKey("used")) {
                           Object usedValue = map.get("used");
                           long usedUpper = 100000L;
                           if (0L < 100000L) {
                              long endRem = 100000L % 1L;
                              long endMod = endRem < 0L ? endRem + 1L : endRem;
                              long startRem = 0L % 1L;
                              long diff = (endMod - (startRem < 0L ? startRem + 1L : startRem)) % 1L;
                              usedUpper = 100000L - (diff < 0L ? diff + 1L : diff);
                           }

                           Long usedLong;
                           if (usedValue instanceof Long) {
                              usedLong = (Long)usedValue;
                           } else {
                              usedLong = null;
                           }

                           if (usedLong != null) {
                              long longValue = usedLong.longValue();
                              if (longValue > usedUpper || 0L > longValue) {
                                 usedLong = null;
                              }

                              if (usedLong != null) {
                                 used = (int)usedLong.longValue();
                              } else {
                                 used = null;
                              }
                           } else {
                              used = null;
                           }

                           if (used == null) {
                              return null;
                           }
                        } else {
                           used = null;
                        }

                        ApiResponses responses = ApiResponses.INSTANCE;
                        // A null from parseEpochSeconds for since or until rejects the map.
                        Long sinceLong = ApiResponses.INSTANCE.parseEpochSeconds(map.get("since"));
                        if (sinceLong != null) {
                           long since = sinceLong;
                           Long untilLong = ApiResponses.INSTANCE.parseEpochSeconds(map.get("until"));
                           if (untilLong != null) {
                              // until must also be positive, so 0 or a negative time is rejected.
                              if (untilLong.longValue() <= 0L) {
                                 untilLong = null;
                              }

                              if (untilLong != null) {
                                 long until = untilLong;
                                 Object daysLeftValue = map.get("days_left");
                                 long daysLeftUpper = 4000L;
                                 if (0L < 4000L) {
                                    long endRem = 4000L % 1L;
                                    long endMod = endRem < 0L ? endRem + 1L : endRem;
                                    long startRem = 0L % 1L;
                                    long diff = (endMod - (startRem < 0L ? startRem + 1L : startRem)) % 1L;
                                    daysLeftUpper = 4000L - (diff < 0L ? diff + 1L : diff);
                                 }

                                 Long daysLeftLong;
                                 if (daysLeftValue instanceof Long) {
                                    daysLeftLong = (Long)daysLeftValue;
                                 } else {
                                    daysLeftLong = null;
                                 }

                                 Integer daysLeftBoxed;
                                 if (daysLeftLong != null) {
                                    long longValue = daysLeftLong.longValue();
                                    // days_left must lie in 0..4000.
                                    if (longValue > daysLeftUpper || 0L > longValue) {
                                       daysLeftLong = null;
                                    }

                                    if (daysLeftLong != null) {
                                       daysLeftBoxed = (int)daysLeftLong.longValue();
                                    } else {
                                       daysLeftBoxed = null;
                                    }
                                 } else {
                                    daysLeftBoxed = null;
                                 }

                                 if (daysLeftBoxed != null) {
                                    int daysLeft = daysLeftBoxed;
                                    Object extraKindValue = map.get("extra_kind");
                                    String extraKind;
                                    if (extraKindValue instanceof String) {
                                       extraKind = (String)extraKindValue;
                                    } else {
                                       extraKind = null;
                                    }

                                    if (extraKind != null) {
                                       // An empty extra_kind is kept as is; any other string must
                                       // be in EXTRA_PLANS.
                                       if (extraKind.length() != 0 && !EXTRA_PLANS.contains(extraKind)) {
                                          extraKind = null;
                                       }

                                       if (extraKind != null) {
                                          Object upgradeValue = map.get("upgrade");
                                          String upgrade;
                                          if (upgradeValue instanceof String) {
                                             upgrade = (String)upgradeValue;
                                          } else {
                                             upgrade = null;
                                          }

                                          if (upgrade != null) {
                                             // Likewise an empty upgrade passes, and any other
                                             // value must be a BASE_PLANS name.
                                             if (upgrade.length() != 0 && !BASE_PLANS.contains(upgrade)) {
                                                upgrade = null;
                                             }

                                             // The counts must agree: included plus extra must
                                             // equal seats, and max must be at least seats.
                                             // Example: seats 10, included 8, extra 2 and max 12
                                             // pass, while extra 3 gives 11, not 10, so the method
                                             // returns null.
                                             if (upgrade != null && included + extra == seats && max >= seats) {
                                                return new LicenseStatus(seats, included, extra, max, used, since, until, daysLeft, extraKind, upgrade);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached by every rejected input, since each failing check skips the rest of the nested
      // block.
      return null;
   }

   static {
      // BASE_PLANS and EXTRA_PLANS must be built first, because ALL_PLANS and ELIGIBLE_PLANS are
      // derived from them.
      BASE_PLANS = SetsKt.setOf(new String[]{"plus", "familiar", "kids", "empresarial", "empresarial_plus", "corporativo"});
      EXTRA_PLANS = SetsKt.setOf(new String[]{"extra_kids", "extra_familia", "extra_familia_grande", "extra_empresas", "extra_empresas_plus", "extra_corporativo"});
      ALL_PLANS = SetsKt.plus(BASE_PLANS, (Iterable)EXTRA_PLANS);
      SetsKt.setOf(new String[]{"new", "renew", "extra", "upgrade", "from_kids", "conflict", "no_plan", "plan_max"});
      ELIGIBLE_PLANS = SetsKt.plus(SetsKt.setOf(new String[]{"gratis", "kids"}), (Iterable)BASE_PLANS);
   }
}
