package app.gallery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActionHandler;
import app.model.CapturedSelfie;
import app.storage.DeleteSelfieTask;
import app.storage.SelfieRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenrilio.antitheftalarm.R;

import java.io.File;
import java.util.List;

/**
 * Binds stored selfie records to grid cells; each cell shows the photo and offers delete, map
 * location and share actions.
 */
public class SelfieAdapter extends RecyclerView.Adapter<SelfieAdapter.SelfieViewHolder> {
    public List<CapturedSelfie> selfies;
    public Context context;
    public ActionHandler handler;
    public SelfieRepository repository;

    public SelfieAdapter ( Application application, Context context, ActionHandler actionHandler, List<CapturedSelfie> selfies){
        this.context = context;
        this.selfies = selfies;
        this.handler = actionHandler;

        // Each adapter builds its own repository, and with it its own single-thread executor, but
        // the database behind it is shared.
        repository = new SelfieRepository(application);
    }

    @Override
    public SelfieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singlepic, parent, false);

        return new SelfieViewHolder(view, handler);
    }

    @Override
    public void onBindViewHolder(SelfieViewHolder holder, int position) {
        // Runs before every bind; decoding each file at full size below can use a lot of memory.
        System.gc();
        Log.e("file", selfies.get(position).filePath + "");
        // Paths come from stored records, so the file may already be gone; a missing file leaves
        // the cell's image unset.
        File file=new File(selfies.get(position).filePath);
        if(file.exists()){
            try {
                // Decodes the whole file at full resolution with no sampling; any decode or load
                // failure is swallowed and the cell is left as it was.
                Bitmap photoBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Glide.with(context)
                        .load(photoBitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.photo);
            } catch (Exception e) {
                Log.e("file", "couldn't load", e);
            }
        }else{
            Glide.with(context).clear(holder.photo);
            Log.e("file", "doesn't exists");
        }
    }

    @Override
    public int getItemCount() {
        return selfies.size();
    }

    public class SelfieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public View rootView;
        public ImageView deleteButton;
        public ImageView locationButton;
        public ImageView shareButton;
        public ImageView photo;

        public ActionHandler handler;

        public SelfieViewHolder(View itemView, ActionHandler actionHandler) {
            super(itemView);
            rootView = itemView;
            photo = rootView.findViewById(R.id.img);
            locationButton = rootView.findViewById(R.id.ivLocation);
            shareButton = rootView.findViewById(R.id.ivShare);
            deleteButton = rootView.findViewById(R.id.ivDelete);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, not bind time, so the row deleted is the
                    // one under the finger even after the list shifts.
                    CapturedSelfie selfie = getAdapter().selfies.get(getAdapterPosition());
                    SelfieRepository repository = getAdapter().repository;
                    // The delete runs off the main thread; this list is not changed here, so the
                    // row stays until the caller supplies fresh data.
                    repository.executor.execute(new DeleteSelfieTask(repository, selfie));
                }
            });
            locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Coordinates are stored as strings and go into the map URL as they are; a null
                // shows up as the text "null".
                Log.e("Loc1","Lat - "+selfies.get(getAdapterPosition()).lat);
                Log.e("Loc2","Lng - "+selfies.get(getAdapterPosition()).lng);
               try {
               Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/@" +
                        selfies.get(getAdapterPosition()).lat + "," + selfies.get(getAdapterPosition()).lng + ",15z"));
                        // Needed because the context may not be an activity, and starting an
                        // activity from a non-activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                } catch (Exception e) {
                        }
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        // Grants the receiving app read access to the content URI; a raw file URI
                        // would not be readable by another app.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri imageUri = FileProvider.getUriForFile(context,
                                context.getPackageName() + ".provider", new File(selfies.get(getAdapterPosition()).filePath));
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        intent.setType("image/*");
                        context.startActivity(Intent.createChooser(intent, "Share Image"));

                    } catch (Exception exception) {
                        // getMessage() may be null, and passing null as the log message can throw
                        // in turn.
                        if (exception.getMessage() != null) {
                            Log.e("shareExcp", exception.getMessage());
                        }
                    }
                }
            });


            handler = actionHandler;
            photo.setOnClickListener(this);
            photo.setOnLongClickListener(this);
        }

        private SelfieAdapter getAdapter(){
            return SelfieAdapter.this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the adapter position so the handler can look up the selfie itself.
            handler.onClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            handler.onLongClick(getAdapterPosition());
            // Returning true consumes the long press so no click follows it.
            return true;
        }
    }

}
