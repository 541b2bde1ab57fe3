// Stand-in for media3 AuxEffectInfo (not in this repository): an auxiliary audio effect to attach.
package unnamed;

public final class AuxEffectInfo {
    public final int effectId;
    public final float sendLevel;

    public AuxEffectInfo(int effectId, float sendLevel) {
        this.effectId = effectId;
        this.sendLevel = sendLevel;
    }
}
