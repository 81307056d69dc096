package app.net.wallpapers;

import android.util.Log;

import com.caldanex.brirerio.models.editors.EditorsWall;

import java.util.ArrayList;
import java.util.List;

import p.y;

import app.model.ImageUrls;
import app.model.MainWall;

public class EditorsCallbackSecond implements p.f_2<List<EditorsWall>> {

    public final EditorsRepository repository;

    public EditorsCallbackSecond(EditorsRepository repository) {
        this.repository = repository;
    }

    /**
     * Same mapping as EditorsCallback, but the result goes to onLoadedSecond, so two lists can be
     * told apart.
     */
    @Override
    public void a(p.d_2<List<EditorsWall>> call, y<List<EditorsWall>> response) {
        Log.d(EditorsRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());

        List<EditorsWall> serverResponse = response.b;
        // A null body is reported as "Response:null"; an empty list reaches onLoadedSecond.
        if (serverResponse != null) {

            List<EditorsWall> list = response.b;
            ArrayList<MainWall> wallpapers = new ArrayList<>();
            for (EditorsWall wall : list) {
                ImageUrls urls = new ImageUrls(wall.getThumbnail(), wall.getImage(), wall.getOriginal());
                wallpapers.add(new MainWall(String.valueOf(wall.getId()), urls, wall.getWidth(), wall.getHeight()));
            }

            repository.listener.onLoadedSecond(wallpapers);

        } else {
            repository.listener.onError("Response:null");
        }
    }

    @Override
    public void b(p.d_2<List<EditorsWall>> call, Throwable t) {
        // Here the error is reported before logging; the message may be null.
        repository.listener.onError(t.getMessage());
        Log.d(EditorsRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());
    }
}
