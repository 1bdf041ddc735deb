/*
 * An image view that loads pictures through Glide from a path, a drawable resource or a local
 * file, and sizes its own height from its width. Styled attributes set the placeholder, caching,
 * fit mode, crop mode, ratio, corner radius and center crop, and may start a first load. Each load
 * builds a Glide request, adds a circle, rounded-corner or center-crop transformation as the crop
 * mode and center-crop flag decide, and delivers the result into this view. Drawables passed to
 * setImageDrawable record their aspect ratio, which onMeasure then uses in ratio mode.
 */
package com.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.library.R;

import java.io.File;
import java.security.MessageDigest;

public class GlidImageView extends AppCompatImageView {
    /**
     * Crop modes pick which Glide transformation a load applies.
     */
    public static final int CROP_NORMAL = 0; //常规加载, 不裁剪, 默认
    public static final int CROP_CIRCLE = 1; //圆形切图
    public static final int CROP_ROUND = 2; //四角圆钝，需要设置 imageView 背景使用透明色

    /**
     * Fit modes decide how onMeasure turns the measured width into a height.
     */
    public static final int FIT_NORMAL = 0; //正常ImageView加载方式
    public static final int FIT_RATIO = 1; //根据默认宽高比结合控件宽度，设定高度
    public static final int FIT_SQUARE = 2; //根据控件宽度，设定宽高都为控件宽度
    public static final int FIT_FIX_RATE = 3; //根据固定的宽高比，设定控件高度

    /**
     * Width-to-height ratio used by FIT_FIX_RATE, and by FIT_RATIO until a drawable supplies its
     * own ratio; 1.7 turns a 340 px width into 200 px.
     */
    private float mDefaultRatio = 1.7f;
    private int mFitType = FIT_RATIO;
    private int mCropType = CROP_NORMAL;
    private boolean mEnableCache;
    private boolean mOriginalSize;
    private RequestManager mGlide;
    /**
     * Aspect ratio of the last drawable set in FIT_RATIO mode; null until one arrives, and then it
     * replaces mDefaultRatio in onMeasure.
     */
    private Float mRatio;
    /**
     * Cached placeholder drawable, kept until setPlaceHolder changes the resource id.
     */
    private Drawable mPlaceHolderDrawable;
    /**
     * Last path passed to setImagePath, used to skip reloading the same non-empty path.
     */
    private String mImagePath;
    private int mPlaceHolder;
    private boolean mCenterCrop;
    private float mRadius;

    /**
     * This constructor reads no attributes and leaves mGlide null, so getGlide creates the request
     * manager on first use.
     */
    public GlidImageView(Context context) {
        super(context);
    }

    public GlidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For a finishing or destroyed Activity the constructor stops here: no attributes are
        // read, mGlide stays null and nothing is loaded.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Glide is bound to the application context, so requests are not tied to the Activity's
        // lifecycle.
        mGlide = Glide.with(getContext().getApplicationContext());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlideImageView, 0, 0);
        setPlaceHolder(a.getResourceId(R.styleable.GlideImageView_placeHolder, 0));
        setEnableCache(a.getBoolean(R.styleable.GlideImageView_enableCache, true));
        // Fit type is read before crop type because a circle crop then forces FIT_SQUARE,
        // overriding whatever fitType the layout set.
        setFitType(a.getInt(R.styleable.GlideImageView_fitType, FIT_RATIO));
        setCropType(a.getInt(R.styleable.GlideImageView_cropType, CROP_NORMAL));
        // The default ratio is applied only when present and after both types, so setDefaultRatio
        // can force 1.0 for square or circle views.
        if (a.hasValue(R.styleable.GlideImageView_defaultRatio)) {
            setDefaultRatio(a.getFloat(R.styleable.GlideImageView_defaultRatio, 1.0f));
        }
        setCenterCrop(a.getBoolean(R.styleable.GlideImageView_centerCrop, false));
        if (a.hasValue(R.styleable.GlideImageView_radius)) {
            setRadius(a.getDimensionPixelSize(R.styleable.GlideImageView_radius, 0));
        }
        // Read into the field first; setImagePathAndRefresh below clears it so the load is not
        // skipped as an equal path.
        mImagePath = a.getString(R.styleable.GlideImageView_imagePath);
        setOriginalSize(a.getBoolean(R.styleable.GlideImageView_originalSize, false));
        a.recycle();

        // A path attribute wins over the placeholder; with neither set, the view shows whatever
        // the base ImageView already holds.
        if (!TextUtils.isEmpty(mImagePath)) {
            setImagePathAndRefresh(mImagePath);
        } else if (mPlaceHolder != 0) {
            loadPlaceHolder();
        }
    }

    public void setOriginalSize(boolean originalSize) {
        mOriginalSize = originalSize;
    }

    public void setFitType(int fitType) {
        mFitType = fitType;
    }

    /**
     * Lazily creates the Glide request manager, covering the one-argument constructor and the
     * early return for a finishing Activity.
     */
    private RequestManager getGlide() {
        if (mGlide == null) {
            mGlide = Glide.with(getContext().getApplicationContext());
        }
        return mGlide;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // In FIT_RATIO mode the new drawable's intrinsic ratio is stored and a new layout pass is
        // requested so the height follows it; an 800 by 400 image gives 2.0, so a 300 px width
        // measures 150 px high.
        if (drawable != null && mFitType == FIT_RATIO) {
            float ratio = drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight();
            if (mRatio == null || ratio != mRatio) {
                mRatio = ratio;
            }
            requestLayout();
        }
        super.setImageDrawable(drawable);
    }

    public void setEnableCache(boolean enableCache) {
        mEnableCache = enableCache;
    }

    /**
     * Public entry point that sets a drawable through the same ratio-tracking path as
     * setImageDrawable.
     */
    public void setImageDrawables(Drawable drawable) {
        setImageDrawableOneShot(drawable);
    }

    protected void setImageDrawableOneShot(Drawable drawable) {
        if (drawable != null && mFitType == FIT_RATIO) {
            float ratio = drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight();
            if (mRatio == null || ratio != mRatio) {
                mRatio = ratio;
            }
            requestLayout();
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Circle crop forces a square view; round crop sets a fully transparent background so the
     * clipped corners show what is behind the view.
     */
    public void setCropType(int cropType) {
        mCropType = cropType;
        if (mCropType == CROP_CIRCLE) {
            setFitType(FIT_SQUARE);
        }
        if(mCropType == CROP_ROUND) {
            setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first so getMeasuredWidth is valid; the height is then replaced
        // and FIT_NORMAL keeps the base result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height;
        if (mFitType == FIT_FIX_RATE) {
            // With the default ratio 1.7 and a 340 px width, the height becomes 200 px; the cast
            // truncates fractions.
            height = (int) (getMeasuredWidth() / mDefaultRatio);
            setMeasuredDimension(getMeasuredWidth(), height);
        } else if (mFitType == FIT_RATIO) {
            float ratio = mDefaultRatio;
            if (mRatio != null) {
                ratio = mRatio;
            }
            height = (int) (getMeasuredWidth() / ratio);
            setMeasuredDimension(getMeasuredWidth(), height);
        } else if (mFitType == FIT_SQUARE) {
            height = getMeasuredWidth();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * Only a different id drops the cached drawable, so setting the same id again keeps it.
     */
    public void setPlaceHolder(int placeHolder) {
        if (placeHolder != mPlaceHolder) {
            mPlaceHolderDrawable = null;
            mPlaceHolder = placeHolder;
        }
    }

    /**
     * Clearing the stored path first defeats the equal-path check in setImagePath, forcing a new
     * request even for the same path.
     */
    public void setImagePathAndRefresh(String imagePath) {
        mImagePath = "";
        setImagePath(imagePath);
    }

    public void setImagePath(String imagePath) {
        // A non-empty path equal to the current one is ignored, so repeated calls with one URL do
        // not restart the load.
        if (!TextUtils.isEmpty(imagePath) && imagePath.equals(mImagePath)) {
            return;
        }
        mImagePath = imagePath;
        if (!TextUtils.isEmpty(mImagePath)) {
            RequestBuilder mRequestBuider;
            // A path starting with the file separator is loaded as a File; anything else goes to
            // Glide as a string model.
            if (mImagePath.startsWith(File.separator)) {
                mRequestBuider = getGlide().load(new File(mImagePath));
            } else {
                mRequestBuider = getGlide().load(mImagePath);
            }
            // Circle crop may center-crop first, round crop passes the center-crop flag into
            // RoundTransform, and otherwise center crop alone is used when enabled.
            if (mCropType == CROP_CIRCLE) {
                if (mCenterCrop) {
                    mRequestBuider.transform(new CenterCrop(), new CircleTransform(getContext(), mImagePath));
                } else {
                    mRequestBuider.transform(new CircleTransform(getContext(), mImagePath));
                }
            } else if (mCropType == CROP_ROUND) {
                mRequestBuider.transform(new RoundTransform(getContext(), mRadius).setCenterCrop(mCenterCrop));
            } else if (mCenterCrop) {
                mRequestBuider.transform(new CenterCrop());
            }
            // SIZE_ORIGINAL makes Glide decode at full source size instead of the view's size.
            if (mOriginalSize) {
                mRequestBuider.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
            // The memory cache is always skipped; with caching on, only the source data is kept on
            // disk, so transformations rerun on each load.
            mRequestBuider.skipMemoryCache(true);
            if (mEnableCache) {
                mRequestBuider.diskCacheStrategy(DiskCacheStrategy.DATA);
            } else {
                mRequestBuider.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            // Each result cross-fades in over 300 ms.
            mRequestBuider.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
            // The same resource serves as both placeholder and error image; an id of 0 gives
            // neither.
            mRequestBuider.placeholder(mPlaceHolder).error(mPlaceHolder);
            mRequestBuider.into(this);
        } else {
            // An empty or null path cancels any pending request for this view and shows the
            // placeholder if one is set.
            getGlide().clear(this);
            loadPlaceHolder();
        }
    }

    /**
     * 加载drawable 资源图片
     * @param resourceId drawable resourceId
     */
    public void loadImageResource(int resourceId) {
        // Resource id 0 is ignored and the current image stays.
        if(resourceId == 0) return;
        RequestBuilder mRequestBuider = getGlide().load(resourceId);
        if (mCropType == CROP_CIRCLE) {
            if (mCenterCrop) {
                // Resource loads pass an empty path to CircleTransform.
                mRequestBuider.transform(new CenterCrop(), new CircleTransform(getContext(), ""));
            } else {
                mRequestBuider.transform(new CircleTransform(getContext(), ""));
            }
        } else if (mCropType == CROP_ROUND) {
            mRequestBuider.transform(new RoundTransform(getContext(), mRadius).setCenterCrop(mCenterCrop));
        } else if (mCenterCrop) {
            mRequestBuider.transform(new CenterCrop());
        }
        mRequestBuider.skipMemoryCache(true);
        if (mEnableCache) {
            // Unlike path loads, resource loads cache the transformed result on disk rather than
            // the source data.
            mRequestBuider.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else {
            mRequestBuider.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        mRequestBuider.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
        mRequestBuider.placeholder(mPlaceHolder).error(mPlaceHolder);
        mRequestBuider.into(this);
    }

    /**
     * Does nothing when no placeholder id is set; otherwise inflates the drawable once with the
     * current theme and shows it through the ratio-tracking setter.
     */
    private void loadPlaceHolder() {
        if (mPlaceHolder != 0) {
            if (mPlaceHolderDrawable == null) {
                mPlaceHolderDrawable = getResources().getDrawable(mPlaceHolder, getContext().getTheme());
            }
            setImageDrawableOneShot(mPlaceHolderDrawable);
        }
    }

    /**
     * Listener that ignores results whose String model no longer matches mImagePath, shows
     * Drawable or Bitmap results directly, and shows the placeholder on failure.
     */
    private RequestListener mRequestListener = new RequestListener() {
        @Override
        public boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            if (model != null && model instanceof String && !model.equals(GlidImageView.this.mImagePath)) {
                return true;
            }
            if (obj instanceof Drawable) {
                setImageDrawableOneShot((Drawable) obj);
                return true;
            } else if (obj instanceof Bitmap) {
                setImageDrawableOneShot(new BitmapDrawable(getContext().getResources(), (Bitmap) obj));
                return true;
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException arg0, Object arg1, Target arg2, boolean arg3) {
            loadPlaceHolder();
            return true;
        }
    };

    /**
     * Only true changes the scale type; passing false keeps whatever scale type the view already
     * had.
     */
    public void setCenterCrop(boolean centerCrop) {
        mCenterCrop = centerCrop;
        if(mCenterCrop) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void setDefaultRatio(float defaultRatio) {
        // A non-positive ratio, or a square or circle view, is forced to 1.0, so
        // setDefaultRatio(0) measures the view square.
        if (defaultRatio <= 0 || mFitType == FIT_SQUARE || mCropType == CROP_CIRCLE) {
            defaultRatio = 1.0f;
        }
        this.mDefaultRatio = defaultRatio;
    }

    /**
     * Draws the source bitmap with rounded corners of mRadius pixels, optionally center-cropped to
     * the requested output size first.
     */
    public class RoundTransform extends BitmapTransformation {
        private float mRadius = 0f;
        private boolean mIsCenterCrop;
        public RoundTransform(Context context, float r) {
            this.mRadius = r;
        }

        public RoundTransform setCenterCrop(boolean isCenterCrop) {
            mIsCenterCrop = isCenterCrop;
            return this;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }
            // Without center crop the output bitmap matches the source size, taken from the pool
            // when possible.
            Bitmap target = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (mIsCenterCrop) {
                // With center crop the source is first cropped to outWidth by outHeight, and the
                // output bitmap is replaced by one of that size.
                toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                target = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                if (target == null) {
                    target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                }
            } else if (target == null) {
                target = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas2 = new Canvas(target);
            Paint paint = new Paint();
            // The source is painted through a clamped shader, so only pixels inside the rounded
            // rectangle are drawn onto the target.
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // The rectangle spans the possibly cropped source, which in the center-crop branch
            // equals the output size.
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas2.drawRoundRect(rectF, mRadius, mRadius, paint);
            return target;
        }
    }

    /**
     * 圆形
     */
    public class CircleTransform extends BitmapTransformation {
        /**
         * Holds the path given at construction; concatenation turns a null path into the text
         * "null".
         */
        private String mPath = "";
        public CircleTransform(Context context, String path) {
            mPath = "" + path;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }
            // The square side is the shorter edge, centered on the longer one: a 400 by 300 source
            // gives min 300, x 50 and y 0.
            int min = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - min) / 2;
            int y = (toTransform.getHeight() - min) / 2;
            Bitmap squared = null;
            Bitmap result = null;
            try {
                squared = Bitmap.createBitmap(toTransform, x, y, min, min);
                result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                if (result == null) {
                    result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                // The square is scaled to fit the shorter output edge and centered: for a 150 by
                // 150 output, scale is 0.5 and both offsets are 0.
                float scale = Math.min(outWidth, outHeight) * 1f / min;
                matrix.setScale(scale, scale, 0, 0);
                matrix.postTranslate((outWidth - min * scale) / 2f, (outHeight - min * scale) / 2f);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
                paint.setAntiAlias(true);
                // The circle's radius is half the shorter output edge, so a 200 by 100 output gets
                // a radius-50 circle at (100, 50).
                float r = Math.min(outWidth, outHeight) / 2f;
                canvas.drawCircle(outWidth / 2, outHeight / 2, r, paint);
            } catch (Exception e) {
                return toTransform;
            } catch (Error e) {
                return toTransform;
            }

            // The intermediate square is recycled only when createBitmap returned a new bitmap
            // rather than the source itself.
            if (squared != null && squared != toTransform) {
                try {
                    squared.recycle();
                } catch (Exception e) {
                } catch (Error e) {
                    return toTransform;
                }
            }
            return result;
        }
    }

    /**
     * Loads a local file by Uri with no disk caching; an empty path clears the view and shows the
     * placeholder.
     */
    public void setLocalPic(String picPath) {
        if(TextUtils.isEmpty(picPath)) {
            getGlide().clear(this);
            loadPlaceHolder();
            return;
        }
        RequestBuilder mRequestBuider = getGlide().load(Uri.fromFile(new File(picPath)));
        if (mCropType == CROP_CIRCLE) {
            if (mCenterCrop) {
                mRequestBuider.transform(new CenterCrop(), new CircleTransform(getContext(), picPath));
            } else {
                mRequestBuider.transform(new CircleTransform(getContext(), picPath));
            }
        } else if (mCropType == CROP_ROUND) {
            mRequestBuider.transform(new RoundTransform(getContext(), mRadius).setCenterCrop(mCenterCrop));
        } else if (mCenterCrop) {
            // In normal crop mode center crop uses the builder's own centerCrop option.
            mRequestBuider.centerCrop();
        }
        mRequestBuider.diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(mPlaceHolder).error(mPlaceHolder);
        mRequestBuider.into(this);
    }
}
