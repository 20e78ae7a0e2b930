/*
 * Factory methods build EffectItem subclasses that carry only a type code, 0 or 2, instead of
 * EffectItem's default of 1.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

public class EffectAdItem extends EffectItem {
    public static EffectAdItem instanceAdMediumFB(){
        EffectAdItem item = new EffectAdItem();
        item.setType(0);
        return item;
    }

    public static EffectAdItem instanceAdSmallFB(){
        EffectAdItem item = new EffectAdItem();
        item.setType(2);
        return item;
    }

}
