package app.chat.ui3;

public abstract class Identifier {
    public final String getLabel() {
        if (this instanceof Catalogue) {
            return ((Catalogue) this).note.text;
        } else if (!(this instanceof GuardianNote)) {
            throw new b6.c_2();
        } else {
            int label = ((GuardianNote) this).text.hashCode();
            x.c_2.r(16);
            return q.s_2.d("g", b0.j_2.W(16, label & 0xffffffffL));
        }
    }
}
