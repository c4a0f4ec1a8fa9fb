package gameclient;

public final class EntityDefinition extends AbstractDefinition {
    private static EntityDefinition[] cache;
    private int backupIndex = -1;
    public int modelId = -1;
    public byte priority = 1;
    public int frame;
    private int ambient;
    private int bodyScaleY;
    public int[] animationIds;
    private int bodyScaleX;
    private int contrast;
    public int[] modelIds;
    public static Cache modelCache;

    public Model buildModel(int secondaryFrame, int firstUnused, int secondUnused, int thirdUnused, int primaryFrame, int nextFrame, int frameCycle, int frameLength, int[] interleaveOrder) {
        // Definitions with variants are resolved to their template first
        if (this.animationIds != null) {
            EntityDefinition base = getTemplate();
            if (base == null) {
                return null;
            }
            return base.buildModel(secondaryFrame, firstUnused, secondUnused, thirdUnused, primaryFrame, nextFrame, frameCycle, frameLength, interleaveOrder);
        }

        // The cache holds the recoloured, lit model before animation and scaling, keyed by index.
        Model m = (Model) modelCache.get(this.index);
        if (m == null) {
            boolean failed = false;

            // Every part must be ready before any is loaded; otherwise null is returned and
            // nothing is cached.
            for (int i = 0; i < this.modelIds.length; ++i) {
                if (!Model.isReady(this.modelIds[i])) {
                    failed = true;
                }
            }

            if (failed) {
                return null;
            }

            Model[] mrf = new Model[this.modelIds.length];

            for (int i = 0; i < this.modelIds.length; ++i) {
                mrf[i] = Model.load(this.modelIds[i]);
            }

            // A single part is used as it is, without merging.
            if (mrf.length == 1) {
                m = mrf[0];
            } else {
                m = new Model(mrf.length, mrf);
            }

            if (this.originalColors != null) {
                for (int i = 0; i < this.originalColors.length; ++i) {
                    m.recolor(this.originalColors[i], this.replacementColors[i]);
                }
            }

            m.calculateNormals();
            if (!GameClient.getInstance().settings.graphics.enhancedLighting) {
                m.light(64 + this.ambient, 850 + this.contrast, -30, -50, -30, true, true);
            } else {
                m.light(78 + this.ambient, 3000 + this.contrast, -30, -400, -30, true, true);
            }

            // Lighting is baked in here, so changing the enhanced lighting setting does not affect
            // models already cached.
            modelCache.put(m, this.index);
        }

        // Returns one shared instance that every call overwrites, so callers must use the result
        // before building another model.
        Model n = Model.sharedInstance;
        // Data is shared only when both the primary and the secondary frame allow it.
        n.copyFrom(m, AnimationFrames.canShareData(primaryFrame) & AnimationFrames.canShareData(secondaryFrame));
        if (primaryFrame != -1 && secondaryFrame != -1) {
            n.animateInterleaved(interleaveOrder, secondaryFrame, primaryFrame, 0, 0);
        } else if (primaryFrame != -1) {
            n.animate(primaryFrame, nextFrame, frameCycle, frameLength);
        }

        // 128 means unscaled; X scales both horizontal axes, and the shared copy is scaled, not
        // the cached model.
        if (this.bodyScaleX != 128 || this.bodyScaleY != 128) {
            n.scale(this.bodyScaleX, this.bodyScaleY, this.bodyScaleX);
        }

        n.calculateBounds();
        n.vertexGroups = (int[][]) null;
        n.faceGroups = (int[][]) null;
        if (this.priority == 1) {
            n.singleTile = true;
        }

        return n;
    }
}
