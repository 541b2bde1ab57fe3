// Stand-in for media3 AuxEffectInfo (not in this repository): an auxiliary audio effect to attach.
package unnamed;

public final class AuxEffect {
    public final int effectId;
    public final float sendLevel;

    public AuxEffect(int effectId, float sendLevel) {
        this.effectId = effectId;
        this.sendLevel = sendLevel;
    }
}
