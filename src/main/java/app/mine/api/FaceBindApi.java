package app.mine.api;

import com.quarinex.ss.ui.mine.model.FaceBindInfoModel;
import com.quarinex.ss.ui.mine.model.InfoEditResp;

import io.reactivex.Observable;

import java.util.Map;

import te.d_2;
import te.e_2;
import te.f_2;
import te.o_2;

/**
 * getFaceBind takes uid, skey and type from the map; getInfoEdit needs no parameters.
 */
public interface FaceBindApi {
    @e_2
    @o_2(a = "https://face.shopapp.example/face_go/ops/getBind.do")
    Observable<FaceBindInfoModel> getFaceBind(@d_2 Map<String, String> map);

    @f_2(a = "https://cms.shopapp.example/publish/998/config/infoedit.json")
    Observable<InfoEditResp> getInfoEdit();
}
