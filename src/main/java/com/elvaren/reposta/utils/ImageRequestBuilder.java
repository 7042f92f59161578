/*
 * Narrows the return type of the inherited request-building methods to this class, so chained
 * calls keep this type. Nearly every override forwards to a superclass method and casts the
 * result. The cast succeeds only when that method returns this object or another instance of this
 * class; otherwise it throws ClassCastException. A few overrides call a superclass method with a
 * different name than their own, and COR alone sets a field without calling up.
 */
package com.elvaren.reposta.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class ImageRequestBuilder extends com.bumptech.glide.coJ {

    /**
     * Passes all four arguments straight to the superclass constructor; this class adds no state
     * of its own.
     */
    public ImageRequestBuilder(com.bumptech.glide.Ahx_2 engine, com.bumptech.glide.cOPde_2 modelProvider, Class type, Context context) {
        super(engine, modelProvider, type, context);
    }


    /**
     * Named alias for the superclass PrNlo overload that takes a d9.aux_2. It is distinct from the
     * PrNlo overload at the end, which takes a listener.
     */
    public final ImageRequestBuilder withOptions(d9.aux_2 options) {
        return (ImageRequestBuilder) super.PrNlo(options);
    }

    @Override
    public final m.aux_2 YhZ(Class type) {
        return (ImageRequestBuilder) super.YhZ(type);
    }

    @Override
    public final Object clone() {
        // clone delegates to Com5w2_4 rather than to a superclass clone, so copying follows
        // whatever Com5w2_4 does; ahx_3 below uses the same call.
        return (ImageRequestBuilder) super.Com5w2_4();
    }

    @Override
    public final m.aux_2 coJ() {
        return (ImageRequestBuilder) super.coJ();
    }

    @Override
    public final m.aux_2 COR() {
        // Sets the inherited NJI flag directly and returns this instance, skipping any superclass
        // logic in COR.
        NJI = true;
        return this;
    }

    @Override
    public final m.aux_2 CoB() {
        return (ImageRequestBuilder) super.CoB();
    }

    @Override
    public final m.aux_2 cOC() {
        return (ImageRequestBuilder) super.cOC();
    }

    @Override
    public final m.aux_2 coVde() {
        return (ImageRequestBuilder) super.coVde();
    }

    @Override
    public final m.aux_2 NJI() {
        return (ImageRequestBuilder) super.NJI();
    }


    @Override
    public final m.aux_2 nJF(int size) {
        return (ImageRequestBuilder) super.nJF(size);

    }


    /**
     * Same call as the nJF override above, exposed under a readable name and typed as this class.
     */
    public final ImageRequestBuilder overrideDimension(int size) {
        return (ImageRequestBuilder) super.nJF(size);
    }

    @Override
    public final com.bumptech.glide.coJ coM8(UJTh7324erf7.YhXde_2 source) {
        // Routes through COH1 instead of a same-named superclass method; cOB1 below does the same
        // for a String.
        return (ImageRequestBuilder) COH1(source);
    }

    @Override
    public final com.bumptech.glide.coJ CoM9(Uri uri) {
        return (ImageRequestBuilder) super.CoM9(uri);
    }

    @Override
    public final com.bumptech.glide.coJ Com5w2_4() {
        return (ImageRequestBuilder) super.Com5w2_4();
    }

    @Override
    public final m.aux_2 aux(m.aux_2 options) {
        // aux forwards to pRN_2, not to a superclass aux, so both methods give the same result for
        // the same options.
        return (ImageRequestBuilder) super.pRN_2(options);
    }

    @Override
    public final com.bumptech.glide.coJ pRN_2(m.aux_2 options) {
        return (ImageRequestBuilder) super.pRN_2(options);
    }

    @Override
    public final m.aux_2 prN() {
        return (ImageRequestBuilder) super.prN();
    }

    @Override
    public final m.aux_2 PrK(hpt23eb.CoB_2 transformation) {
        // Passes true as the second argument to pRnki alongside the transformation.
        return (ImageRequestBuilder) pRnki(transformation, true);
    }

    @Override
    public final m.aux_2 ahx_3() {
        return (ImageRequestBuilder) super.Com5w2_4();
    }

    @Override
    public final m.aux_2 EJFgt(d.COR_2 strategy) {
        // Stores the strategy under the fixed key d.COR_2.YJMde through the NJJhy override below,
        // which returns this type.
        return (ImageRequestBuilder) NJJhy(d.COR_2.YJMde, strategy);
    }

    @Override
    public final m.aux_2 NJE() {
        return (ImageRequestBuilder) super.NJE();
    }

    @Override
    public final m.aux_2 NJJhy(hpt23eb.coJ key, Object object) {
        return (ImageRequestBuilder) super.NJJhy(key, object);
    }

    @Override
    public final m.aux_2 NUPju(Resources.Theme theme) {
        return (ImageRequestBuilder) super.NUPju(theme);
    }

    @Override
    public final com.bumptech.glide.coJ cOB1(String string) {
        return (ImageRequestBuilder) COH1(string);
    }

    @Override
    public final m.aux_2 YhXde(hpdqwet9.cOPde_2 setting) {
        return (ImageRequestBuilder) super.YhXde(setting);
    }

    @Override
    public final m.aux_2 COZ(int width, int height) {
        return (ImageRequestBuilder) super.COZ(width, height);
    }


    @Override
    public final m.aux_2 nJH(hpt23eb.YJMde_2 setting) {
        return (ImageRequestBuilder) super.nJH(setting);
    }

    @Override
    public final com.bumptech.glide.coJ PrNlo(m.YJKfr_2 listener) {
        return (ImageRequestBuilder) super.PrNlo(listener);
    }
}
