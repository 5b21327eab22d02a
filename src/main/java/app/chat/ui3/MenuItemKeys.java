/*
 * Creates a fixed set of ComposableLambda values while the class initializes, by passing an
 * integer key and a content object to j2.k_2.b, and publishes each result as a public static final
 * field of this abstract class, which holds only static members. Each content object comes from
 * one of several classes built with an int, and the trailing number of every numbered field name
 * equals that int. Java runs the initializers in textual order: the two ContactCallLabel objects,
 * then the inline ComposableLambda fields, then the static block that assigns the blank finals,
 * then aliases that point at fields already set, and last five icon fields that all read
 * ActionIcons.none. Callers read the fields directly or through getters that return the same
 * references.
 */
package app.chat.ui3;

import androidx.compose.runtime.internal.ComposableLambda;

// Shared composable lambda instances, each registered under a fixed key.
public abstract class MenuItemKeys {
   // The labels of a contact row's call buttons (ListItemRenderer 1): an audio call and a video call.
   public static final Object primaryAction = new ContactCallLabel(0);

   /**
    * A second ContactCallLabel, built with 1 rather than 0, so primaryAction and secondaryAction
    * are two distinct objects of the same class. Both are declared as Object, so a reader has to
    * cast before it can use anything beyond Object's own members.
    */
   public static final Object secondaryAction = new ContactCallLabel(1);

   /**
    * Initialized inline, so it is already set when the static block starts, and firstActionIcon
    * further down reads it. The call receives an int key and an ActionButtonContent built with 5.
    * The field keeps whatever ComposableLambda comes back, so every reader of this field or of its
    * alias gets that one reference.
    */
   public static final ComposableLambda actionButtonContent_5 =
           j2.k_2.b(
                   297408498,
                   new ActionButtonContent(5)
           );

   /**
    * Follows the same pattern with ActionButtonContent(10). In every assignment in this class the
    * number after the underscore matches the constructor argument. For example,
    * actionButtonContent_10 wraps ActionButtonContent(10), so that suffix tells which content
    * object a field holds.
    */
   public static final ComposableLambda actionButtonContent_10 =
           j2.k_2.b(
                   -1345436026,
                   new ActionButtonContent(10)
           );

   /**
    * Most ButtonContentLambda fields are blank finals filled in the static block, but this one and
    * buttonContentLambda_23 get their values here. Both forms run during the same class
    * initialization in textual order, so these two instances are built before any
    * ButtonContentLambda that the block creates.
    */
   public static final ComposableLambda buttonContentLambda_13 =
           j2.k_2.b(
                   -1855903029,
                   new ButtonContentLambda(13)
           );

   public static final ComposableLambda buttonContentLambda_23 =
           j2.k_2.b(
                   1056454355,
                   new ButtonContentLambda(23)
           );

   /**
    * ButtonLabelContent2 is a separate class from ButtonLabelContent, and the buttonLabelContent2_
    * prefix marks the fields built from it. So buttonLabelContent2_1 and buttonLabelContent_1 hold
    * different kinds of content object even though they share a suffix.
    */
   public static final ComposableLambda buttonLabelContent2_1 =
           j2.k_2.b(
                   -293955755,
                   new ButtonLabelContent2(1)
           );

   public static final ComposableLambda buttonLabelContent2_9 =
           j2.k_2.b(
                   -1579114937,
                   new ButtonLabelContent2(9)
           );

   /**
    * This is the only KidsDialogInvoker field given its value inline. Every other
    * KidsDialogInvoker in the class is constructed inside the static block, so this instance is
    * created before all of them.
    */
   public static final ComposableLambda kidsDialogInvoker_28 =
           j2.k_2.b(
                   -288987156,
                   new KidsDialogInvoker(28)
           );

   public static final ComposableLambda buttonLabelContent2_29 =
           j2.k_2.b(
                   -710870831,
                   new ButtonLabelContent2(29)
           );

   /**
    * Like kidsButtonContent_21 below, this is set inline, while the other KidsButtonContent fields
    * wait for the static block. The set of kidsButtonContent fields therefore does not become
    * available in suffix order.
    */
   public static final ComposableLambda kidsButtonContent_11 =
           j2.k_2.b(
                   1966656015,
                   new KidsButtonContent(11)
           );

   /**
    * chatMenuContent_1 is built here, while chatMenuContent_0 and chatMenuContent_2 are built in
    * the static block, so construction order does not follow suffix order. When it matters which
    * instance is created first, go by position in the file, not by number.
    */
   public static final ComposableLambda chatMenuContent_1 =
           j2.k_2.b(
                   1475650427,
                   new ChatMenuContent(1)
           );

   public static final ComposableLambda kidsContentLambda_14 =
           j2.k_2.b(
                   -1480553446,
                   new KidsContentLambda(14)
           );

   public static final ComposableLambda buttonLabelContent2_8 =
           j2.k_2.b(
                   1415687286,
                   new ButtonLabelContent2(8)
           );

   public static final ComposableLambda kidsButtonContent_21 =
           j2.k_2.b(
                   -1932242124,
                   new KidsButtonContent(21)
           );

   public static final ComposableLambda chatMenuContent_16 =
           j2.k_2.b(
                   -270482528,
                   new ChatMenuContent(16)
           );

   public static final ComposableLambda chatMenuContent_21 =
           j2.k_2.b(
                   -295283089,
                   new ChatMenuContent(21)
           );

   /**
    * chatButtonContent_8, _14 and _22 are the ChatButtonContent fields set inline; all the others
    * are assigned later in the block. A getter or alias that points at one of these three reads a
    * value fixed before the block runs.
    */
   public static final ComposableLambda chatButtonContent_8 =
           j2.k_2.b(
                   1603564567,
                   new ChatButtonContent(8)
           );

   public static final ComposableLambda chatButtonContent_14 =
           j2.k_2.b(
                   -1807828751,
                   new ChatButtonContent(14)
           );

   public static final ComposableLambda chatButtonContent_22 =
           j2.k_2.b(
                   -561808919,
                   new ChatButtonContent(22)
           );

   /**
    * This is the only field built from ButtonContentLambda2, a class distinct from
    * ButtonContentLambda. It is also the last inline ComposableLambda initializer, so its value is
    * set just before the static block begins.
    */
   public static final ComposableLambda buttonContentLambda2_0 =
           j2.k_2.b(
                   -1429830391,
                   new ButtonContentLambda2(0)
           );

   /**
    * These are blank finals: declared without a value and assigned exactly once in the static
    * block below. The compiler's definite-assignment check rejects the class if any of them is
    * left unassigned or assigned twice. So adding a field to this list also means adding its
    * single assignment there.
    */
   public static final ComposableLambda buttonContentLambda_12;
   public static final ComposableLambda buttonContentLambda_15;
   public static final ComposableLambda buttonContentLambda_16;
   public static final ComposableLambda buttonContentLambda_17;
   public static final ComposableLambda buttonContentLambda_18;
   public static final ComposableLambda buttonContentLambda_19;
   public static final ComposableLambda buttonContentLambda_20;
   public static final ComposableLambda kidsDialogInvoker_16;
   public static final ComposableLambda buttonContentLambda_21;
   public static final ComposableLambda buttonContentLambda_22;
   public static final ComposableLambda kidsDialogInvoker_18;
   public static final ComposableLambda buttonContentLambda_24;
   public static final ComposableLambda buttonContentLambda_25;
   public static final ComposableLambda buttonContentLambda_26;
   public static final ComposableLambda kidsDialogInvoker_19;
   public static final ComposableLambda chatButtonContent_5;
   public static final ComposableLambda chatButtonContent_9;
   public static final ComposableLambda dialogActionLambda_3;
   public static final ComposableLambda dialogActionLambda_9;
   /**
    * firstLabel aliases this field, so the content built from DialogActionLambda(12) is what that
    * alias exposes. Replacing this assignment changes both names at once.
    */
   public static final ComposableLambda dialogActionLambda_12;
   /**
    * secondLabel aliases this field. Together with dialogActionLambda_12 it makes up the alias
    * pair, and the two members come from different classes, KidsContentLambda(9) and
    * DialogActionLambda(12).
    */
   public static final ComposableLambda kidsContentLambda_9;
   public static final ComposableLambda kidsContentLambda_16;
   public static final ComposableLambda kidsContentLambda_20;
   public static final ComposableLambda kidsContentLambda_27;
   public static final ComposableLambda buttonLabelContent_14;
   public static final ComposableLambda buttonLabelContent_22;
   public static final ComposableLambda buttonLabelContent_28;
   public static final ComposableLambda kidsDialogInvoker_11;
   public static final ComposableLambda kidsDialogInvoker_15;
   public static final ComposableLambda kidsDialogInvoker_17;
   public static final ComposableLambda buttonLabelContent2_0;
   public static final ComposableLambda buttonLabelContent2_17;
   public static final ComposableLambda buttonLabelContent2_26;
   public static final ComposableLambda kidsButtonContent_7;
   /**
    * The order of declarations in this list has no effect on when a field is built; only the
    * position of its assignment in the static block does. These declarations can be reordered
    * freely, but moving an assignment changes the order in which content objects are constructed.
    */
   public static final ComposableLambda chatMenuContent_0;
   public static final ComposableLambda chatMenuContent_2;
   public static final ComposableLambda chatMenuContent_3;
   public static final ComposableLambda chatMenuContent_4;
   public static final ComposableLambda chatMenuContent_6;
   public static final ComposableLambda chatMenuContent_7;
   public static final ComposableLambda chatMenuContent_8;
   public static final ComposableLambda chatMenuContent_9;
   public static final ComposableLambda kidsButtonContent_22;
   public static final ComposableLambda kidsButtonContent_23;
   public static final ComposableLambda chatMenuContent_10;
   public static final ComposableLambda chatMenuContent_11;
   public static final ComposableLambda chatMenuContent_12;
   public static final ComposableLambda chatMenuContent_13;
   public static final ComposableLambda chatMenuContent_14;
   public static final ComposableLambda chatMenuContent_15;
   public static final ComposableLambda chatMenuContent_17;
   public static final ComposableLambda kidsButtonContent_25;
   public static final ComposableLambda kidsButtonContent_26;
   public static final ComposableLambda kidsButtonContent_27;
   public static final ComposableLambda kidsButtonContent_28;
   public static final ComposableLambda chatMenuContent_18;
   public static final ComposableLambda kidsButtonContent_29;
   public static final ComposableLambda chatButtonContent_0;
   public static final ComposableLambda chatMenuContent_20;
   public static final ComposableLambda chatButtonContent_1;
   public static final ComposableLambda chatButtonContent_2;
   public static final ComposableLambda chatMenuContent_22;
   public static final ComposableLambda chatMenuContent_23;
   public static final ComposableLambda chatButtonContent_3;
   public static final ComposableLambda chatButtonContent_4;
   public static final ComposableLambda chatButtonContent_6;
   public static final ComposableLambda chatButtonContent_7;
   public static final ComposableLambda chatMenuContent_24;
   public static final ComposableLambda chatMenuContent_25;
   public static final ComposableLambda chatMenuContent_26;
   public static final ComposableLambda chatMenuContent_27;
   public static final ComposableLambda chatMenuContent_28;
   public static final ComposableLambda chatMenuContent_29;
   public static final ComposableLambda dialogActionLambda_0;
   public static final ComposableLambda dialogActionLambda_1;
   public static final ComposableLambda chatButtonContent_10;
   public static final ComposableLambda chatButtonContent_11;
   public static final ComposableLambda dialogActionLambda_2;
   public static final ComposableLambda chatButtonContent_12;
   public static final ComposableLambda chatButtonContent_13;
   public static final ComposableLambda chatButtonContent_15;
   public static final ComposableLambda chatButtonContent_16;
   public static final ComposableLambda chatButtonContent_17;
   public static final ComposableLambda chatButtonContent_18;
   public static final ComposableLambda chatButtonContent_19;
   public static final ComposableLambda chatButtonContent_20;
   public static final ComposableLambda chatButtonContent_21;
   public static final ComposableLambda chatButtonContent_27;
   public static final ComposableLambda chatButtonContent_28;
   public static final ComposableLambda chatButtonContent_29;
   public static final ComposableLambda dialogActionLambda_11;
   public static final ComposableLambda kidsContentLambda_4;
   public static final ComposableLambda actionButtonContent_6;
   public static final ComposableLambda actionButtonContent_7;
   public static final ComposableLambda actionButtonContent_8;
   public static final ComposableLambda actionButtonContent_9;
   public static final ComposableLambda kidsContentLambda_7;
   public static final ComposableLambda kidsContentLambda_8;
   public static final ComposableLambda actionButtonContent_11;
   public static final ComposableLambda actionButtonContent_12;
   public static final ComposableLambda kidsContentLambda_10;
   public static final ComposableLambda kidsContentLambda_11;
   public static final ComposableLambda actionButtonContent_13;
   public static final ComposableLambda actionButtonContent_14;
   public static final ComposableLambda kidsContentLambda_12;
   public static final ComposableLambda actionButtonContent_15;
   /**
    * secondActionIcon aliases this field. Its assignment in the static block has to come before
    * that alias's initializer, which it does because the whole block precedes the alias fields.
    */
   public static final ComposableLambda actionButtonContent_16;
   public static final ComposableLambda kidsContentLambda_13;
   public static final ComposableLambda actionButtonContent_17;
   public static final ComposableLambda actionButtonContent_18;
   public static final ComposableLambda actionButtonContent_19;
   public static final ComposableLambda actionButtonContent_20;
   public static final ComposableLambda actionButtonContent_21;
   public static final ComposableLambda kidsContentLambda_15;
   public static final ComposableLambda actionButtonContent_22;
   public static final ComposableLambda actionButtonContent_23;
   public static final ComposableLambda actionButtonContent_24;
   public static final ComposableLambda actionButtonContent_25;
   public static final ComposableLambda actionButtonContent_26;
   /**
    * thirdActionIcon aliases this field, so both names refer to the same ComposableLambda built
    * from ActionButtonContent(27).
    */
   public static final ComposableLambda actionButtonContent_27;
   public static final ComposableLambda kidsContentLambda_17;
   /**
    * fourthActionIcon aliases this field. Its assignment directly follows kidsContentLambda_17 in
    * the block, and it lands before the aliases are initialized.
    */
   public static final ComposableLambda actionButtonContent_28;
   public static final ComposableLambda kidsContentLambda_18;
   public static final ComposableLambda actionButtonContent_29;
   public static final ComposableLambda buttonLabelContent_0;
   public static final ComposableLambda kidsContentLambda_19;
   public static final ComposableLambda buttonLabelContent_1;
   public static final ComposableLambda buttonLabelContent_2;
   public static final ComposableLambda kidsContentLambda_21;
   public static final ComposableLambda kidsContentLambda_22;
   public static final ComposableLambda buttonLabelContent_3;
   public static final ComposableLambda buttonLabelContent_4;
   public static final ComposableLambda kidsContentLambda_23;
   public static final ComposableLambda kidsContentLambda_24;
   public static final ComposableLambda kidsContentLambda_25;
   public static final ComposableLambda kidsContentLambda_26;
   public static final ComposableLambda buttonLabelContent_6;
   public static final ComposableLambda buttonLabelContent_7;
   public static final ComposableLambda buttonLabelContent_8;
   public static final ComposableLambda kidsContentLambda_28;
   public static final ComposableLambda kidsContentLambda_29;
   public static final ComposableLambda buttonLabelContent_9;
   public static final ComposableLambda buttonLabelContent_10;
   public static final ComposableLambda kidsDialogInvoker_0;
   public static final ComposableLambda buttonLabelContent_11;
   public static final ComposableLambda buttonLabelContent_13;
   public static final ComposableLambda kidsDialogInvoker_1;
   public static final ComposableLambda buttonLabelContent_15;
   public static final ComposableLambda buttonLabelContent_16;
   public static final ComposableLambda kidsDialogInvoker_2;
   public static final ComposableLambda buttonLabelContent_17;
   public static final ComposableLambda buttonLabelContent_18;
   public static final ComposableLambda buttonLabelContent_19;
   public static final ComposableLambda buttonLabelContent_20;
   public static final ComposableLambda buttonLabelContent_21;
   public static final ComposableLambda buttonLabelContent_23;
   public static final ComposableLambda buttonLabelContent_24;
   public static final ComposableLambda kidsDialogInvoker_4;
   public static final ComposableLambda kidsDialogInvoker_5;
   public static final ComposableLambda buttonLabelContent_25;
   public static final ComposableLambda buttonLabelContent_26;
   public static final ComposableLambda kidsDialogInvoker_6;
   public static final ComposableLambda kidsDialogInvoker_7;
   public static final ComposableLambda buttonLabelContent_27;
   public static final ComposableLambda kidsDialogInvoker_8;
   public static final ComposableLambda buttonLabelContent_29;
   public static final ComposableLambda buttonContentLambda_0;
   public static final ComposableLambda buttonContentLambda_1;
   public static final ComposableLambda buttonContentLambda_2;
   public static final ComposableLambda buttonContentLambda_3;
   public static final ComposableLambda buttonContentLambda_4;
   public static final ComposableLambda kidsDialogInvoker_10;
   public static final ComposableLambda buttonContentLambda_5;
   public static final ComposableLambda buttonContentLambda_6;
   public static final ComposableLambda kidsDialogInvoker_12;

   static {
      j2.k_2.b(-1511964851, new ButtonLabelContent(5));
      j2.k_2.b(817015691, new ButtonLabelContent(12));
      j2.k_2.b(-1482747145, new KidsDialogInvoker(3));
      j2.k_2.b(1829226774, new KidsDialogInvoker(9));
      j2.k_2.b(1881695822, new ButtonContentLambda(7));
      // Assigns buttonContentLambda_12. Like every assignment in this block, it runs once, while
      // the JVM initializes MenuItemKeys, and in textual order. So buttonContentLambda_12 is built
      // after buttonContentLambda_13 and _23, which were initialized inline above.
      buttonContentLambda_12 = j2.k_2.b(2042025684, new ButtonContentLambda(12));
      buttonContentLambda_15 = j2.k_2.b(-340419313, new ButtonContentLambda(15));
      buttonContentLambda_16 = j2.k_2.b(1158516694, new ButtonContentLambda(16));
      buttonContentLambda_17 = j2.k_2.b(-1251485403, new ButtonContentLambda(17));
      buttonContentLambda_18 = j2.k_2.b(375709125, new ButtonContentLambda(18));
      buttonContentLambda_19 = j2.k_2.b(-151101130, new ButtonContentLambda(19));
      buttonContentLambda_20 = j2.k_2.b(-1875709452, new ButtonContentLambda(20));
      // KidsDialogInvoker and ButtonContentLambda constructions alternate in this stretch. The
      // class of each content object is chosen per field, not per region of the block, so check
      // the constructor on the line itself rather than its neighbours.
      kidsDialogInvoker_16 = j2.k_2.b(1570866784, new KidsDialogInvoker(16));
      buttonContentLambda_21 = j2.k_2.b(-403965094, new ButtonContentLambda(21));
      buttonContentLambda_22 = j2.k_2.b(-1110561700, new ButtonContentLambda(22));
      kidsDialogInvoker_18 = j2.k_2.b(-1135621776, new KidsDialogInvoker(18));
      buttonContentLambda_24 = j2.k_2.b(1251569635, new ButtonContentLambda(24));
      buttonContentLambda_25 = j2.k_2.b(-1887310150, new ButtonContentLambda(25));
      buttonContentLambda_26 = j2.k_2.b(561738145, new ButtonContentLambda(26));
      kidsDialogInvoker_19 = j2.k_2.b(796461832, new KidsDialogInvoker(19));
      j2.k_2.b(-2067252218, new ButtonContentLambda(27));
      j2.k_2.b(1574152687, new ButtonContentLambda(28));
      j2.k_2.b(291980401, new ButtonContentLambda(29));
      j2.k_2.b(72958085, new KidsDialogInvoker(20));
      j2.k_2.b(-632280075, new KidsDialogInvoker(21));
      j2.k_2.b(396841852, new ButtonLabelContent2(2));
      j2.k_2.b(742767398, new KidsDialogInvoker(22));
      j2.k_2.b(1601095589, new ButtonLabelContent2(3));
      j2.k_2.b(-971903793, new KidsDialogInvoker(23));
      j2.k_2.b(-2054878176, new ButtonLabelContent2(4));
      j2.k_2.b(-1406285406, new ButtonLabelContent2(5));
      j2.k_2.b(-2014338122, new KidsDialogInvoker(24));
      j2.k_2.b(-1310991977, new ButtonLabelContent2(6));
      j2.k_2.b(-1881544167, new ButtonLabelContent2(7));
      j2.k_2.b(-1252400688, new ButtonLabelContent2(10));
      j2.k_2.b(1298790388, new ButtonLabelContent2(11));
      j2.k_2.b(-1200092369, new ButtonLabelContent2(12));
      j2.k_2.b(-672698319, new ButtonLabelContent2(13));
      j2.k_2.b(-895806139, new KidsDialogInvoker(25));
      j2.k_2.b(-1941990304, new KidsDialogInvoker(26));
      j2.k_2.b(-684571920, new ButtonLabelContent2(14));
      j2.k_2.b(-157177870, new ButtonLabelContent2(15));
      j2.k_2.b(2048120175, new ButtonLabelContent2(16));
      j2.k_2.b(576409111, new KidsDialogInvoker(27));
      j2.k_2.b(1231614342, new ButtonLabelContent2(18));
      j2.k_2.b(1292873646, new ButtonLabelContent2(19));
      j2.k_2.b(1382933936, new ButtonLabelContent2(20));
      j2.k_2.b(1649968093, new ButtonLabelContent2(21));
      j2.k_2.b(-2079119777, new ButtonLabelContent2(22));
      j2.k_2.b(1786229396, new ButtonLabelContent2(23));
      j2.k_2.b(135511190, new ButtonLabelContent2(24));
      j2.k_2.b(1652951537, new ButtonLabelContent2(25));
      j2.k_2.b(-1971052752, new ButtonLabelContent2(27));
      j2.k_2.b(-1880992462, new ButtonLabelContent2(28));
      j2.k_2.b(-2104069217, new KidsButtonContent(0));
      j2.k_2.b(-157577194, new KidsButtonContent(1));
      j2.k_2.b(-1119202409, new KidsButtonContent(2));
      j2.k_2.b(-2080827624, new KidsButtonContent(3));
      j2.k_2.b(1252514457, new KidsButtonContent(4));
      j2.k_2.b(561470266, new KidsButtonContent(5));
      j2.k_2.b(1625357553, new KidsButtonContent(6));
      j2.k_2.b(290889242, new KidsButtonContent(8));
      j2.k_2.b(258527902, new KidsButtonContent(9));
      j2.k_2.b(1250731416, new KidsButtonContent(10));
      j2.k_2.b(1871208408, new KidsButtonContent(12));
      j2.k_2.b(-1500293803, new KidsButtonContent(13));
      j2.k_2.b(-770484824, new KidsButtonContent(14));
      j2.k_2.b(-1348728597, new KidsButtonContent(15));
      j2.k_2.b(-336884715, new KidsDialogInvoker(29));
      j2.k_2.b(127885912, new KidsButtonContent(16));
      j2.k_2.b(-1833672240, new KidsButtonContent(17));
      j2.k_2.b(-1550951671, new KidsButtonContent(18));
      j2.k_2.b(-1050749113, new KidsButtonContent(19));
      j2.k_2.b(1689227687, new KidsButtonContent(20));
      j2.k_2.b(858574053, new ButtonContentLambda(14));
      j2.k_2.b(2116839408, new ChatMenuContent(5));
      j2.k_2.b(-921278635, new KidsButtonContent(24));
      j2.k_2.b(335463039, new ChatMenuContent(19));
      // This is the first ChatButtonContent built inside the block. chatButtonContent_8, _14 and
      // _22 were created inline before it, so ChatButtonContent instances come into existence out
      // of suffix order.
      chatButtonContent_5 = j2.k_2.b(1836936866, new ChatButtonContent(5));
      chatButtonContent_9 = j2.k_2.b(-858881372, new ChatButtonContent(9));
      dialogActionLambda_3 = j2.k_2.b(1145142712, new DialogActionLambda(3));
      dialogActionLambda_9 = j2.k_2.b(-190154308, new DialogActionLambda(9));
      // Assigned before firstLabel is initialized, since the static block precedes the alias
      // fields. firstLabel therefore receives exactly this reference.
      dialogActionLambda_12 = j2.k_2.b(741236271, new DialogActionLambda(12));
      kidsContentLambda_9 = j2.k_2.b(-289286938, new KidsContentLambda(9));
      kidsContentLambda_16 = j2.k_2.b(1660913202, new KidsContentLambda(16));
      kidsContentLambda_20 = j2.k_2.b(1739034291, new KidsContentLambda(20));
      kidsContentLambda_27 = j2.k_2.b(-197794094, new KidsContentLambda(27));
      buttonLabelContent_14 = j2.k_2.b(195276798, new ButtonLabelContent(14));
      buttonLabelContent_22 = j2.k_2.b(-1341791575, new ButtonLabelContent(22));
      buttonLabelContent_28 = j2.k_2.b(-320204258, new ButtonLabelContent(28));
      kidsDialogInvoker_11 = j2.k_2.b(-1668711063, new KidsDialogInvoker(11));
      kidsDialogInvoker_15 = j2.k_2.b(687716936, new KidsDialogInvoker(15));
      kidsDialogInvoker_17 = j2.k_2.b(-1250822361, new KidsDialogInvoker(17));
      // getButtonLabelContent2_0 returns this field. Its value exists only after this line has
      // run, which class initialization guarantees before the getter's body executes.
      buttonLabelContent2_0 = j2.k_2.b(130239169, new ButtonLabelContent2(0));
      buttonLabelContent2_17 = j2.k_2.b(1594876536, new ButtonLabelContent2(17));
      buttonLabelContent2_26 = j2.k_2.b(1234416825, new ButtonLabelContent2(26));
      kidsButtonContent_7 = j2.k_2.b(1895428167, new KidsButtonContent(7));
      chatMenuContent_0 = j2.k_2.b(930165614, new ChatMenuContent(0));
      chatMenuContent_2 = j2.k_2.b(-53727721, new ChatMenuContent(2));
      chatMenuContent_3 = j2.k_2.b(352647132, new ChatMenuContent(3));
      chatMenuContent_4 = j2.k_2.b(205012229, new ChatMenuContent(4));
      chatMenuContent_6 = j2.k_2.b(937187684, new ChatMenuContent(6));
      chatMenuContent_7 = j2.k_2.b(1669363139, new ChatMenuContent(7));
      chatMenuContent_8 = j2.k_2.b(-1933905316, new ChatMenuContent(8));
      chatMenuContent_9 = j2.k_2.b(-1961074041, new ChatMenuContent(9));
      kidsButtonContent_22 = j2.k_2.b(733199571, new KidsButtonContent(22));
      kidsButtonContent_23 = j2.k_2.b(-918526891, new KidsButtonContent(23));
      chatMenuContent_10 = j2.k_2.b(373622729, new ChatMenuContent(10));
      chatMenuContent_11 = j2.k_2.b(570993766, new ChatMenuContent(11));
      chatMenuContent_12 = j2.k_2.b(346653490, new ChatMenuContent(12));
      chatMenuContent_13 = j2.k_2.b(-1525208239, new ChatMenuContent(13));
      chatMenuContent_14 = j2.k_2.b(897897328, new ChatMenuContent(14));
      chatMenuContent_15 = j2.k_2.b(-973964401, new ChatMenuContent(15));
      chatMenuContent_17 = j2.k_2.b(1809170919, new ChatMenuContent(17));
      kidsButtonContent_25 = j2.k_2.b(-1567147783, new KidsButtonContent(25));
      kidsButtonContent_26 = j2.k_2.b(-599740670, new KidsButtonContent(26));
      kidsButtonContent_27 = j2.k_2.b(2030996949, new KidsButtonContent(27));
      kidsButtonContent_28 = j2.k_2.b(992412375, new KidsButtonContent(28));
      // getChatMenuContent_18 returns the instance assigned here, built from ChatMenuContent(18).
      chatMenuContent_18 = j2.k_2.b(-1057929087, new ChatMenuContent(18));
      kidsButtonContent_29 = j2.k_2.b(1936574458, new KidsButtonContent(29));
      chatButtonContent_0 = j2.k_2.b(-759243780, new ChatButtonContent(0));
      chatMenuContent_20 = j2.k_2.b(2044354833, new ChatMenuContent(20));
      chatButtonContent_1 = j2.k_2.b(473120088, new ChatButtonContent(1));
      chatButtonContent_2 = j2.k_2.b(-1662763114, new ChatButtonContent(2));
      chatMenuContent_22 = j2.k_2.b(-1577221374, new ChatMenuContent(22));
      chatMenuContent_23 = j2.k_2.b(-497679327, new ChatMenuContent(23));
      chatButtonContent_3 = j2.k_2.b(-9670093, new ChatButtonContent(3));
      chatButtonContent_4 = j2.k_2.b(-648764119, new ChatButtonContent(4));
      chatButtonContent_6 = j2.k_2.b(744715490, new ChatButtonContent(6));
      chatButtonContent_7 = j2.k_2.b(1314987296, new ChatButtonContent(7));
      chatMenuContent_24 = j2.k_2.b(1090641036, new ChatMenuContent(24));
      chatMenuContent_25 = j2.k_2.b(1375776939, new ChatMenuContent(25));
      chatMenuContent_26 = j2.k_2.b(711499360, new ChatMenuContent(26));
      chatMenuContent_27 = j2.k_2.b(847819849, new ChatMenuContent(27));
      chatMenuContent_28 = j2.k_2.b(713237160, new ChatMenuContent(28));
      chatMenuContent_29 = j2.k_2.b(578654471, new ChatMenuContent(29));
      dialogActionLambda_0 = j2.k_2.b(269082843, new DialogActionLambda(0));
      dialogActionLambda_1 = j2.k_2.b(-1261005926, new DialogActionLambda(1));
      chatButtonContent_10 = j2.k_2.b(477879434, new ChatButtonContent(10));
      chatButtonContent_11 = j2.k_2.b(1519146495, new ChatButtonContent(11));
      dialogActionLambda_2 = j2.k_2.b(-203104599, new DialogActionLambda(2));
      chatButtonContent_12 = j2.k_2.b(1094480414, new ChatButtonContent(12));
      chatButtonContent_13 = j2.k_2.b(-747995300, new ChatButtonContent(13));
      chatButtonContent_15 = j2.k_2.b(568749464, new ChatButtonContent(15));
      chatButtonContent_16 = j2.k_2.b(288354515, new ChatButtonContent(16));
      chatButtonContent_17 = j2.k_2.b(1580412958, new ChatButtonContent(17));
      chatButtonContent_18 = j2.k_2.b(309981781, new ChatButtonContent(18));
      chatButtonContent_19 = j2.k_2.b(-561793143, new ChatButtonContent(19));
      chatButtonContent_20 = j2.k_2.b(-2079146463, new ChatButtonContent(20));
      chatButtonContent_21 = j2.k_2.b(-2073457738, new ChatButtonContent(21));
      j2.k_2.b(1719019788, new DialogActionLambda(4));
      j2.k_2.b(1523029595, new DialogActionLambda(5));
      j2.k_2.b(1371352473, new DialogActionLambda(6));
      j2.k_2.b(-1288283216, new DialogActionLambda(7));
      j2.k_2.b(585794365, new DialogActionLambda(8));
      j2.k_2.b(572992134, new ChatButtonContent(23));
      j2.k_2.b(914412690, new ChatButtonContent(24));
      j2.k_2.b(1292564169, new ChatButtonContent(25));
      j2.k_2.b(676595514, new DialogActionLambda(10));
      j2.k_2.b(527137897, new ChatButtonContent(26));
      chatButtonContent_27 = j2.k_2.b(729716732, new ChatButtonContent(27));
      chatButtonContent_28 = j2.k_2.b(805588646, new ChatButtonContent(28));
      chatButtonContent_29 = j2.k_2.b(1238918690, new ChatButtonContent(29));
      dialogActionLambda_11 = j2.k_2.b(-1858487461, new DialogActionLambda(11));
      kidsContentLambda_4 = j2.k_2.b(-1902458286, new KidsContentLambda(4));
      // ActionButtonContent is built only with 5 through 29 in this class. 6 to 9 and 11 to 29 are
      // assigned in this block, and 5 and 10 are set inline. The four ActionIcon aliases draw on
      // 5, 16, 27 and 28.
      actionButtonContent_6 = j2.k_2.b(1349181823, new ActionButtonContent(6));
      actionButtonContent_7 = j2.k_2.b(614600025, new ActionButtonContent(7));
      actionButtonContent_8 = j2.k_2.b(-1795229965, new ActionButtonContent(8));
      actionButtonContent_9 = j2.k_2.b(885103810, new ActionButtonContent(9));
      j2.k_2.b(-2125746154, new KidsContentLambda(5));
      j2.k_2.b(2136942029, new KidsContentLambda(6));
      kidsContentLambda_7 = j2.k_2.b(-1781173354, new KidsContentLambda(7));
      kidsContentLambda_8 = j2.k_2.b(-1635972997, new KidsContentLambda(8));
      actionButtonContent_11 = j2.k_2.b(-511861286, new ActionButtonContent(11));
      actionButtonContent_12 = j2.k_2.b(-13304484, new ActionButtonContent(12));
      kidsContentLambda_10 = j2.k_2.b(1621896048, new KidsContentLambda(10));
      kidsContentLambda_11 = j2.k_2.b(1260133825, new KidsContentLambda(11));
      actionButtonContent_13 = j2.k_2.b(-787141678, new ActionButtonContent(13));
      actionButtonContent_14 = j2.k_2.b(1584575188, new ActionButtonContent(14));
      kidsContentLambda_12 = j2.k_2.b(92630889, new KidsContentLambda(12));
      actionButtonContent_15 = j2.k_2.b(-530207234, new ActionButtonContent(15));
      // This is the value secondActionIcon copies by reference once the block finishes. Because
      // the alias fields are initialized after the block, it is already set when they read it.
      actionButtonContent_16 = j2.k_2.b(-31650432, new ActionButtonContent(16));
      kidsContentLambda_13 = j2.k_2.b(1603550100, new KidsContentLambda(13));
      actionButtonContent_17 = j2.k_2.b(-635693629, new ActionButtonContent(17));
      actionButtonContent_18 = j2.k_2.b(2117701626, new ActionButtonContent(18));
      actionButtonContent_19 = j2.k_2.b(752604865, new ActionButtonContent(19));
      actionButtonContent_20 = j2.k_2.b(-865951647, new ActionButtonContent(20));
      actionButtonContent_21 = j2.k_2.b(1767094717, new ActionButtonContent(21));
      kidsContentLambda_15 = j2.k_2.b(418340455, new KidsContentLambda(15));
      actionButtonContent_22 = j2.k_2.b(-1436558652, new ActionButtonContent(22));
      actionButtonContent_23 = j2.k_2.b(-1684415928, new ActionButtonContent(23));
      actionButtonContent_24 = j2.k_2.b(1807004979, new ActionButtonContent(24));
      actionButtonContent_25 = j2.k_2.b(-1699709275, new ActionButtonContent(25));
      actionButtonContent_26 = j2.k_2.b(1519686605, new ActionButtonContent(26));
      actionButtonContent_27 = j2.k_2.b(-1704668150, new ActionButtonContent(27));
      kidsContentLambda_17 = j2.k_2.b(-696746956, new KidsContentLambda(17));
      // This assignment supplies fourthActionIcon. With actionButtonContent_27 two lines up, it
      // provides the last two ActionIcon aliases.
      actionButtonContent_28 = j2.k_2.b(1539015065, new ActionButtonContent(28));
      kidsContentLambda_18 = j2.k_2.b(-1931158461, new KidsContentLambda(18));
      actionButtonContent_29 = j2.k_2.b(787162057, new ActionButtonContent(29));
      // ButtonLabelContent instances start here. They are numbered from 0 upward and interleaved
      // with KidsContentLambda and KidsDialogInvoker assignments, so suffixes within each class
      // rise as the block proceeds.
      buttonLabelContent_0 = j2.k_2.b(-1348721145, new ButtonLabelContent(0));
      kidsContentLambda_19 = j2.k_2.b(-1263179405, new KidsContentLambda(19));
      buttonLabelContent_1 = j2.k_2.b(-4999182, new ButtonLabelContent(1));
      buttonLabelContent_2 = j2.k_2.b(-160979724, new ButtonLabelContent(2));
      kidsContentLambda_21 = j2.k_2.b(1297390088, new KidsContentLambda(21));
      kidsContentLambda_22 = j2.k_2.b(1219399817, new KidsContentLambda(22));
      buttonLabelContent_3 = j2.k_2.b(1090925069, new ButtonLabelContent(3));
      buttonLabelContent_4 = j2.k_2.b(-187689116, new ButtonLabelContent(4));
      kidsContentLambda_23 = j2.k_2.b(99790279, new KidsContentLambda(23));
      kidsContentLambda_24 = j2.k_2.b(88473712, new KidsContentLambda(24));
      kidsContentLambda_25 = j2.k_2.b(-1104562339, new KidsContentLambda(25));
      kidsContentLambda_26 = j2.k_2.b(-1759270290, new KidsContentLambda(26));
      buttonLabelContent_6 = j2.k_2.b(1787425496, new ButtonLabelContent(6));
      buttonLabelContent_7 = j2.k_2.b(-199904646, new ButtonLabelContent(7));
      buttonLabelContent_8 = j2.k_2.b(747133240, new ButtonLabelContent(8));
      kidsContentLambda_28 = j2.k_2.b(-1886074460, new KidsContentLambda(28));
      kidsContentLambda_29 = j2.k_2.b(560167209, new KidsContentLambda(29));
      buttonLabelContent_9 = j2.k_2.b(1666865222, new ButtonLabelContent(9));
      buttonLabelContent_10 = j2.k_2.b(1237206916, new ButtonLabelContent(10));
      kidsDialogInvoker_0 = j2.k_2.b(-1898158081, new KidsDialogInvoker(0));
      buttonLabelContent_11 = j2.k_2.b(-313123854, new ButtonLabelContent(11));
      buttonLabelContent_13 = j2.k_2.b(-857996428, new ButtonLabelContent(13));
      kidsDialogInvoker_1 = j2.k_2.b(2062582152, new KidsDialogInvoker(1));
      buttonLabelContent_15 = j2.k_2.b(-1005812948, new ButtonLabelContent(15));
      buttonLabelContent_16 = j2.k_2.b(614220197, new ButtonLabelContent(16));
      kidsDialogInvoker_2 = j2.k_2.b(1321827791, new KidsDialogInvoker(2));
      buttonLabelContent_17 = j2.k_2.b(-700605982, new ButtonLabelContent(17));
      buttonLabelContent_18 = j2.k_2.b(-135336330, new ButtonLabelContent(18));
      buttonLabelContent_19 = j2.k_2.b(910658718, new ButtonLabelContent(19));
      buttonLabelContent_20 = j2.k_2.b(-299771222, new ButtonLabelContent(20));
      buttonLabelContent_21 = j2.k_2.b(1143378294, new ButtonLabelContent(21));
      buttonLabelContent_23 = j2.k_2.b(-66194560, new ButtonLabelContent(23));
      buttonLabelContent_24 = j2.k_2.b(608965566, new ButtonLabelContent(24));
      kidsDialogInvoker_4 = j2.k_2.b(426083114, new KidsDialogInvoker(4));
      kidsDialogInvoker_5 = j2.k_2.b(-1383820471, new KidsDialogInvoker(5));
      buttonLabelContent_25 = j2.k_2.b(707403236, new ButtonLabelContent(25));
      buttonLabelContent_26 = j2.k_2.b(1313178018, new ButtonLabelContent(26));
      kidsDialogInvoker_6 = j2.k_2.b(-977480690, new KidsDialogInvoker(6));
      kidsDialogInvoker_7 = j2.k_2.b(-674593299, new KidsDialogInvoker(7));
      buttonLabelContent_27 = j2.k_2.b(-443763745, new ButtonLabelContent(27));
      kidsDialogInvoker_8 = j2.k_2.b(263843849, new KidsDialogInvoker(8));
      buttonLabelContent_29 = j2.k_2.b(-35001017, new ButtonLabelContent(29));
      buttonContentLambda_0 = j2.k_2.b(1034463329, new ButtonContentLambda(0));
      buttonContentLambda_1 = j2.k_2.b(-1432379362, new ButtonContentLambda(1));
      buttonContentLambda_2 = j2.k_2.b(1606694020, new ButtonContentLambda(2));
      buttonContentLambda_3 = j2.k_2.b(1974414814, new ButtonContentLambda(3));
      buttonContentLambda_4 = j2.k_2.b(964803655, new ButtonContentLambda(4));
      kidsDialogInvoker_10 = j2.k_2.b(-79475794, new KidsDialogInvoker(10));
      buttonContentLambda_5 = j2.k_2.b(-14686612, new ButtonContentLambda(5));
      buttonContentLambda_6 = j2.k_2.b(-637968214, new ButtonContentLambda(6));
      // This is the last assignment to a field in the block. After it, every blank final declared
      // above holds its value, so the alias initializers that follow can read any of them.
      kidsDialogInvoker_12 = j2.k_2.b(-996453354, new KidsDialogInvoker(12));
      j2.k_2.b(-218830428, new ButtonContentLambda(8));
      j2.k_2.b(-1836270878, new ButtonContentLambda(9));
      j2.k_2.b(1967690830, new KidsDialogInvoker(13));
      j2.k_2.b(41422055, new ButtonContentLambda(10));
      j2.k_2.b(1600650303, new KidsDialogInvoker(14));
      j2.k_2.b(1878714858, new ButtonContentLambda(11));
   }

   // The "Cerrar" labels above under the names CallbackLambda's dialog buttons read them by.
   public static final ComposableLambda firstActionIcon = actionButtonContent_5;
   /**
    * This must stay below the static block. actionButtonContent_16 is a blank final assigned only
    * there, and Java rejects reading such a field by its simple name before it is definitely
    * assigned, so moving this initializer above the block would stop the class from compiling. As
    * an alias it holds the same reference, so an identity comparison between the two names is
    * true.
    */
   public static final ComposableLambda secondActionIcon = actionButtonContent_16;
   /**
    * Aliases actionButtonContent_27. This field and fourthActionIcon point at two consecutive
    * ActionButtonContent instances.
    */
   public static final ComposableLambda thirdActionIcon = actionButtonContent_27;
   /**
    * Aliases actionButtonContent_28. Of the four ActionIcon aliases, firstActionIcon is the only
    * one whose source field is initialized inline; the other three rely on the static block.
    */
   public static final ComposableLambda fourthActionIcon = actionButtonContent_28;

   // The chats panel's menu items (ContactMenuContent): "new group" and "add contact".
   public static final ComposableLambda firstLabel = dialogActionLambda_12;
   /**
    * Like firstLabel, this alias is read after the static block has assigned its source. So it
    * holds the ComposableLambda built from KidsContentLambda(9), never an unassigned value.
    */
   public static final ComposableLambda secondLabel = kidsContentLambda_9;

   /**
    * Returns the field itself, not a copy. ComposableLambda is a reference type, so every call,
    * and every direct read of chatMenuContent_18, yields the one instance the static block stored.
    * Outside the class's own initialization, invoking any static method here first triggers class
    * initialization, so the blank final is assigned before this body runs.
    */
   public static ComposableLambda getChatMenuContent_18() {
      return chatMenuContent_18;
   }

   /**
    * Forwards the reference held in kidsDialogInvoker_17, a static-block field built with
    * KidsDialogInvoker(17). The method adds no logic beyond the read.
    */
   public static ComposableLambda getKidsDialogInvoker_17() {
      return kidsDialogInvoker_17;
   }

   public static ComposableLambda getButtonContentLambda_17() {
      return buttonContentLambda_17;
   }

   public static ComposableLambda getKidsContentLambda_19() {
      return kidsContentLambda_19;
   }

   /**
    * Every getter in this class returns a field that the static block assigns, never one
    * initialized inline. Reading the public field directly gives the same object.
    */
   public static ComposableLambda getActionButtonContent_22() {
      return actionButtonContent_22;
   }

   public static ComposableLambda getKidsButtonContent_25() {
      return kidsButtonContent_25;
   }

   public static ComposableLambda getChatMenuContent_22() {
      return chatMenuContent_22;
   }

   public static ComposableLambda getKidsDialogInvoker_11() {
      return kidsDialogInvoker_11;
   }

   public static ComposableLambda getActionButtonContent_23() {
      return actionButtonContent_23;
   }

   public static ComposableLambda getActionButtonContent_25() {
      return actionButtonContent_25;
   }

   public static ComposableLambda getKidsContentLambda_18() {
      return kidsContentLambda_18;
   }

   public static ComposableLambda getChatMenuContent_23() {
      return chatMenuContent_23;
   }

   public static ComposableLambda getKidsButtonContent_26() {
      return kidsButtonContent_26;
   }

   public static ComposableLambda getActionButtonContent_17() {
      return actionButtonContent_17;
   }

   public static ComposableLambda getKidsContentLambda_17() {
      return kidsContentLambda_17;
   }

   public static ComposableLambda getActionButtonContent_20() {
      return actionButtonContent_20;
   }

   public static ComposableLambda getKidsButtonContent_23() {
      return kidsButtonContent_23;
   }

   public static ComposableLambda getButtonContentLambda_16() {
      return buttonContentLambda_16;
   }

   public static ComposableLambda getKidsContentLambda_22() {
      return kidsContentLambda_22;
   }

   /**
    * Returns buttonLabelContent2_26, which comes from ButtonLabelContent2 rather than
    * ButtonLabelContent. The 2 in the getter name marks that class, not a second copy.
    */
   public static ComposableLambda getButtonLabelContent2_26() {
      return buttonLabelContent2_26;
   }

   public static ComposableLambda getKidsContentLambda_21() {
      return kidsContentLambda_21;
   }

   public static ComposableLambda getButtonLabelContent2_0() {
      return buttonLabelContent2_0;
   }

   public static ComposableLambda getActionButtonContent_26() {
      return actionButtonContent_26;
   }

   public static ComposableLambda getButtonLabelContent2_17() {
      return buttonLabelContent2_17;
   }

   /**
    * This is the only getter for a ButtonLabelContent field. It exposes buttonLabelContent_6,
    * assigned in the static block's ButtonLabelContent stretch.
    */
   public static ComposableLambda getButtonLabelContent_6() {
      return buttonLabelContent_6;
   }

   public static ComposableLambda getActionButtonContent_24() {
      return actionButtonContent_24;
   }

   public static ComposableLambda getChatMenuContent_17() {
      return chatMenuContent_17;
   }

   public static ComposableLambda getKidsButtonContent_7() {
      return kidsButtonContent_7;
   }

   public static ComposableLambda getChatMenuContent_20() {
      return chatMenuContent_20;
   }

   public static ComposableLambda getActionButtonContent_18() {
      return actionButtonContent_18;
   }

   public static ComposableLambda getKidsContentLambda_15() {
      return kidsContentLambda_15;
   }

   public static ComposableLambda getKidsDialogInvoker_15() {
      return kidsDialogInvoker_15;
   }

   public static ComposableLambda getKidsButtonContent_22() {
      return kidsButtonContent_22;
   }

   /**
    * This is the last getter. It returns actionButtonContent_19, one of the ActionButtonContent
    * fields assigned in the static block, like the other ActionButtonContent getters.
    */
   public static ComposableLambda getActionButtonContent_19() {
      return actionButtonContent_19;
   }

   // The icons of ToggleLambda's and ServiceActionLambda's buttons, which the tree holds no art for (ActionIcons).
   public static final kotlin.jvm.functions.Function2 firstToggleIcon = ActionIcons.none;
   /**
    * Typed as Kotlin's Function2, so a caller invokes these with two arguments through invoke and
    * gets an Object back. Reading ActionIcons.none here initializes ActionIcons if it has not been
    * initialized yet. This happens after every ComposableLambda field in this class is set,
    * because these initializers come last in textual order.
    */
   public static final kotlin.jvm.functions.Function2 secondToggleIcon = ActionIcons.none;
   /**
    * Each icon field takes the value ActionIcons.none holds when this class initializes. The value
    * is only read here, not invoked, so giving one button its own icon means changing only that
    * field's initializer.
    */
   public static final kotlin.jvm.functions.Function2 thirdToggleIcon = ActionIcons.none;
   /**
    * meetingIcon and meetingOptionsIcon follow the same rule as the three toggle icons. They hold
    * what ActionIcons.none held at initialization and do not follow later changes, because they
    * are final fields set once.
    */
   public static final kotlin.jvm.functions.Function2 meetingIcon = ActionIcons.none;
   public static final kotlin.jvm.functions.Function2 meetingOptionsIcon = ActionIcons.none;
}
