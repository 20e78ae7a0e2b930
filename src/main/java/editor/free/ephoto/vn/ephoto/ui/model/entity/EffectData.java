/*
 * Carries only the effect array; Gson sets the private field by reflection, so no setter is
 * needed.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of every effect list reply: {"effect_list": [EffectItem, ...]}. The list is null
 * when the reply has none.
 */
public class EffectData {
    private EffectItem[] effect_list;

    public EffectItem[] getEffect_list() {
        return effect_list;
    }
}
