/*
 * Lets greenDAO store a list of reply beans in one text column by turning it into a JSON array
 * string with Gson and back.
 */
package net.quavazo.limo.data.sql.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.quavazo.limo.net.response.Topic;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReplyBeanConverter implements PropertyConverter<List<Topic.DataBean.ReplysBean>,String> {

    @Override
    public List<Topic.DataBean.ReplysBean> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type, so Gson builds ReplysBean objects rather than
        // generic maps.
        Type listType = new TypeToken<List<Topic.DataBean.ReplysBean>>(){}.getType();

        return  new Gson().fromJson(databaseValue,listType);
    }

    @Override
    public String convertToDatabaseValue(List<Topic.DataBean.ReplysBean> entityProperty) {

        return new Gson().toJson(entityProperty);
    }

}
